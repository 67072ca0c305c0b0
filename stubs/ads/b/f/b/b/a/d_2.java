// Stand-in for the ads SDK's AdLoader: no network; the load answers on the main thread.
package b.f.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.zzwz;

public class d_2 {
    private final zzwz builder;

    public d_2(Context context, zzwz builder) {
        this.builder = builder;
    }

    /** Loads one native test ad and hands it to the builder's listener on the main thread. */
    public void a(b.f.b.b.a.s.c_2 request) {
        new Handler(Looper.getMainLooper()).post(builder::deliver);
    }
}
