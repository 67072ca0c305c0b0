// Stand-in for the ads SDK's native ad: one plain test ad with a headline and a call to action; no
// media, icon, body, price, store, stars, advertiser or video.
package b.f.b.b.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import b.f.b.b.a.p;
import b.f.b.b.a.t.i;

public class h2 extends i {
    public final Engine a_5 = new Engine();
    /** The icon; null: the test ad has none. */
    public Image c;
    private final p videoController = new p();

    @Override
    public void a() {
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String d() {
        return "Open";
    }

    @Override
    public String e() {
        return "Test ad";
    }

    @Override
    public String f() {
        return null;
    }

    @Override
    public Double g() {
        return null;
    }

    @Override
    public String h() {
        return null;
    }

    @Override
    public p i() {
        return videoController;
    }

    public static class Engine {
        /** The media content's source; null: the test ad has no media. */
        public Object zzsw() throws RemoteException {
            return null;
        }
    }

    public static class Image {
        public Drawable b;
    }
}
