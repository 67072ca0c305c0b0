// Stand-in for the ads SDK's video options and their builder.
package b.f.b.b.a;

public class q {
    public q(a_2 builder, Object unused) {
    }

    public static class a_2 {
        /** Start muted. */
        public boolean a;
    }
}
