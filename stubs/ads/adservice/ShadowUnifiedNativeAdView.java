// Stand-in for the ad service's tie between a native ad and its view (a Robolectric shadow, for the
// tests and the start): the test ad has nothing to register, so setting it does nothing more.
package adservice;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(UnifiedNativeAdView.class)
public class ShadowUnifiedNativeAdView extends ShadowViewGroup {
    /**
     * Empty here, unlike in UnifiedNativeAdView, which registers the ad for clicks and
     * impressions.
     */
    @Implementation
    protected void setNativeAd(UnifiedNativeAd ad) {
    }
}
