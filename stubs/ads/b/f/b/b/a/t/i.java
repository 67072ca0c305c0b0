// Stand-in for the ads SDK's unified native ad: a() destroys it; b() advertiser, c() body, d() call to
// action, e() headline, f() price, g() stars, h() store, i() video controller.
package b.f.b.b.a.t;

import b.f.b.b.a.p;

public abstract class i {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    public abstract p i();

    /** Hears a loaded native ad. */
    public interface a_2 {
        void a(i ad);
    }
}
