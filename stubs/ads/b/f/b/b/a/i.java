// Stand-in for the ads SDK's interstitial ad: no network; a load answers on the main thread with one
// test ad, which reports opened and then closed when it is shown.
package b.f.b.b.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class i {
    public final Ad a_5 = new Ad();

    public i(Context context) {
    }

    /** Sets the ad unit; the stand-in serves its test ad for any unit. */
    public void a(String adUnitId) {
    }

    public void a(c_2 listener) {
        a_5.listener = listener;
    }

    public static class Ad {
        private final Handler main = new Handler(Looper.getMainLooper());
        private c_2 listener;
        private boolean loading;
        private boolean loaded;

        /** Loads the test ad; the listener hears d() (loaded) on the main thread. */
        public void a(Bundle request) {
            loading = true;
            main.post(() -> {
                loading = false;
                loaded = true;
                if (listener != null) {
                    listener.d();
                }
            });
        }

        public boolean b() {
            return loaded;
        }

        public boolean c() {
            return loading;
        }

        /** Shows the loaded ad: the listener hears c() (opened), then a() (closed). */
        public void d() {
            if (!loaded) {
                return;
            }
            loaded = false;
            main.post(() -> {
                if (listener != null) {
                    listener.c();
                    listener.a();
                }
            });
        }
    }
}
