// Stand-in for the ads SDK's native ad options and their builder.
package b.f.b.b.a.t;

import b.f.b.b.a.q;

public class b_2 {
    public static class a_2 {
        /** Video options. */
        public q e;

        public b_2 a() {
            return new b_2();
        }
    }
}
