// Stand-in for the one native ad that the ad service stand-in serves: a headline and a call to action;
// no media, icon, body, price, store, stars, advertiser or video.
package adservice;

import android.os.Bundle;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MuteThisAdListener;
import com.google.android.gms.ads.MuteThisAdReason;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Collections;
import java.util.List;

public class TestNativeAd extends UnifiedNativeAd {
    private final VideoController videoController = new VideoController();

    /**
     * These are fixed strings in this stub, while a real UnifiedNativeAd carries the served ad's
     * headline and call to action.
     */
    @Override public String getHeadline() { return "Test ad"; }
    @Override public String getCallToAction() { return "Open"; }
    /**
     * Images are always empty and the other assets below are null, whatever a served ad would
     * hold.
     */
    @Override public List<NativeAd.Image> getImages() { return Collections.emptyList(); }
    @Override public String getBody() { return null; }
    @Override public NativeAd.Image getIcon() { return null; }
    @Override public String getAdvertiser() { return null; }
    @Override public Double getStarRating() { return null; }
    @Override public String getStore() { return null; }
    @Override public String getPrice() { return null; }
    @Override public VideoController getVideoController() { return videoController; }
    @Override public NativeAd.AdChoicesInfo getAdChoicesInfo() { return null; }
    @Override public String getMediationAdapterClassName() { return null; }
    @Override public boolean isCustomMuteThisAdEnabled() { return false; }
    @Override public List<MuteThisAdReason> getMuteThisAdReasons() { return Collections.emptyList(); }
    @Override public void muteThisAd(MuteThisAdReason reason) { }
    @Override public void setMuteThisAdListener(MuteThisAdListener listener) { }
    @Override public Bundle getExtras() { return new Bundle(); }
    @Override public void destroy() { }
    @Override public void setUnconfirmedClickListener(UnconfirmedClickListener listener) { }
    @Override public void cancelUnconfirmedClick() { }
    @Override public void enableCustomClickGesture() { }
    @Override public boolean isCustomClickGestureEnabled() { return false; }
    @Override public void recordCustomClickGesture() { }
    @Override public void performClick(Bundle bundle) { }
    @Override public boolean recordImpression(Bundle bundle) { return false; }
    @Override public void reportTouchEvent(Bundle bundle) { }
    @Override public MediaContent getMediaContent() { return null; }
    @Override protected Object zzjo() { return null; }
    @Override public Object zzjt() { return null; }
    @Override public ResponseInfo getResponseInfo() { return null; }
    @Override public void setOnPaidEventListener(OnPaidEventListener listener) { }
}
