// Stand-in for the ads SDK's wrapper of native ad options.
package b.f.b.b.e.a;

import b.f.b.b.a.t.b_2;

public class y1 {
    public y1(b_2 options) {
    }
}
