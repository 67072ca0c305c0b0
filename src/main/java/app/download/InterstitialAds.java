/*
 * Keeps one app-wide interstitial ad in static state, loading it, retrying it and showing it on
 * request. Every reload and show is gated on at least one of the three adEnabled flags. When a
 * load succeeds, or fails for the second time in a row, a waiting loading screen registered
 * through closeListener is marked as done and continued if its own loading has finished.
 * showInterstitial shows a ready ad, otherwise starts a load, and creates the ad object on first
 * use.
 */
package app.download;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.lucky.block.maxminedev.LoadingActivity;
import com.lucky.block.maxminedev.LoadingActivity.AdClosedListener;
import com.lucky.block.maxminedev.R;

public class InterstitialAds {
    /**
     * When set, this must be a LoadingActivity.AdClosedListener, because both callbacks cast it to
     * that type.
     */
    public static AdCallback closeListener = null;

    public static InterstitialAd interstitial;

    public interface AdCallback{
    }

    /**
     * Counts consecutive failed loads; a successful load resets it to 0.
     */
    public static int failedLoads = 0;

    public static boolean adEnabledMain;
    public static boolean adEnabledSecondary;
    public static boolean adEnabledExtra;

    public InterstitialAds(Context context){

        loadInterstitial(context);
    }

    public static void loadInterstitial(final Context context){
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getString(R.string.admob_inter));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                // After an ad is closed, the next one is loaded so a later show can succeed
                // without waiting.
                if (InterstitialAds.adEnabledMain || InterstitialAds.adEnabledSecondary || InterstitialAds.adEnabledExtra){
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                }
            }
            @Override
            public void onAdLoaded(){
                failedLoads = 0;
                AdCallback listener = closeListener;
                if(listener!=null){
                    // The listener belongs to the loading screen, which continues once the ad is done
                    LoadingActivity activity = ((AdClosedListener) listener).activity;
                    activity.adFinished = true;
                    closeListener = null;
                    if(activity.loadingFinished){
                        activity.continueToApp();
                    }
                }
            }
            @Override
            public void onAdOpened(){
            }
            @Override
            public void onAdFailedToLoad(int errorCode){
                failedLoads++;
                // Allows one retry: the first failure makes the count 1 and reloads, the second
                // makes it 2 and falls through, resetting the count and releasing the loading
                // screen so it does not wait for an ad.
                if (failedLoads <= 1 && (InterstitialAds.adEnabledMain || InterstitialAds.adEnabledSecondary || InterstitialAds.adEnabledExtra)){
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                }else{
                    failedLoads=0;
                    AdCallback listener = closeListener;
                    if(listener!=null){
                        LoadingActivity activity = ((AdClosedListener) listener).activity;
                        activity.adFinished = true;
                        closeListener = null;
                        if(activity.loadingFinished){
                            activity.continueToApp();
                        }
                    }
                }
            }
            @Override
            public void onAdLeftApplication(){
            }
            @Override
            public void onAdClicked(){
            }
        });
    }


    /**
     * Never blocks for an ad; if none is ready, the call only starts a load and a later call can
     * show it.
     */
    public static void showInterstitial(final Context context){
        if(interstitial!=null){
            if(interstitial.isLoaded() && (InterstitialAds.adEnabledMain || InterstitialAds.adEnabledSecondary || InterstitialAds.adEnabledExtra)){

                interstitial.show();
            }else if(!interstitial.isLoading() && (adEnabledMain || adEnabledSecondary || adEnabledExtra)) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
            }
        }else{
            if(adEnabledMain || adEnabledSecondary || adEnabledExtra){
                loadInterstitial(context);
            }
        }

    }
}
