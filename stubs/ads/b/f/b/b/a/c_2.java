// Stand-in for the ads SDK's AdListener: a() closed, a(int) failed to load, c() opened, d() loaded, e() left the app.
package b.f.b.b.a;

public abstract class c_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void onAdClicked() {
    }
}
