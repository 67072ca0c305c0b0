// Stand-in for the ad service behind the ads SDK's native ads (a Robolectric shadow of AdLoader.Builder,
// for the tests and the start): it keeps the loaded-ad listener for the loader that it builds.
package adservice;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.zzvp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(AdLoader.Builder.class)
public class ShadowAdLoaderBuilder {
    @RealObject
    private AdLoader.Builder builder;
    private Context context;
    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    @Implementation
    protected void __constructor__(Context context, String adUnitId) {
        this.context = context;
    }

    @Implementation
    protected AdLoader.Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
        return builder;
    }

    /**
     * The AdListener is dropped here, unlike in AdLoader.Builder, so its callbacks never fire.
     */
    @Implementation
    protected AdLoader.Builder withAdListener(AdListener listener) {
        return builder;
    }

    /**
     * Native ad options are ignored, unlike in the real builder, which applies them to the load.
     */
    @Implementation
    protected AdLoader.Builder withNativeAdOptions(NativeAdOptions options) {
        return builder;
    }

    @Implementation
    protected AdLoader build() {
        AdLoader loader = ReflectionHelpers.callConstructor(AdLoader.class,
                ClassParameter.from(Context.class, context), ClassParameter.from(zzvp.class, null));
        ((ShadowAdLoader) Shadow.extract(loader)).listener = listener;
        return loader;
    }
}
