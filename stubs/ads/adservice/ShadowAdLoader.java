// Stand-in for the ad service behind the ads SDK's native ads (a Robolectric shadow of AdLoader, for the
// tests and the start): no network; a load hands one test ad to the listener on the main thread.
package adservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.zzvp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdLoader.class)
public class ShadowAdLoader {
    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    @Implementation
    protected void __constructor__(Context context, zzvp loader) {
    }

    /**
     * Unlike AdLoader, nothing is sent: the request is ignored and one TestNativeAd is always
     * posted.
     */
    @Implementation
    protected void loadAd(PublisherAdRequest request) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onUnifiedNativeAdLoaded(new TestNativeAd()));
        }
    }
}
