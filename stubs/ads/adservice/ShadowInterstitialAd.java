// Stand-in for the ad service behind the ads SDK's interstitial (a Robolectric shadow, for the tests and
// the start): no network; a load answers on the main thread with one test ad, which reports opened and
// then closed when it is shown.
package adservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InterstitialAd.class)
public class ShadowInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setAdUnitId(String adUnitId) {
    }

    @Implementation
    protected void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void loadAd(AdRequest request) {
        // This never reports onAdFailedToLoad, unlike the real InterstitialAd.
        loading = true;
        main.post(() -> {
            loading = false;
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    @Implementation
    protected boolean isLoaded() {
        return loaded;
    }

    @Implementation
    protected boolean isLoading() {
        return loading;
    }

    /**
     * Unlike InterstitialAd, nothing is displayed: opened and closed are posted back to back, with
     * no wait for the user.
     */
    @Implementation
    protected void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(() -> {
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
