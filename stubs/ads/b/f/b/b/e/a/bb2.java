// Stand-in for the ads SDK's media content of a native ad.
package b.f.b.b.e.a;

public class bb2 {
    public bb2(Object source) {
    }
}
