// Stand-in for the ads SDK's publisher ad request and its builder.
package b.f.b.b.a.s;

public class c_2 {
    public c_2(a_2 builder, Object unused) {
    }

    public static class a_2 {
    }
}
