// Stand-in for the ads SDK's checks and logging (the SDK is not served); not the real SDK.
package a.u;

import android.util.Log;

public final class c0 {
    public static void a(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void c(String message, Throwable e) {
        Log.e("Ads", message, e);
    }

    public static void d(String message, Throwable e) {
        Log.w("Ads", message, e);
    }
}
