package app.download;

import android.content.Context;

import b.f.b.b.a.i;

import com.lucky.block.maxminedev.LoadingActivity;
import com.lucky.block.maxminedev.LoadingActivity.AdClosedListener;
import com.lucky.block.maxminedev.R;

public class InterstitialAds {
    public static AdCallback closeListener = null;

    public static i interstitial;

    public interface AdCallback{
    }

    public static int failedLoads = 0;

    public static boolean adEnabledMain;
    public static boolean adEnabledSecondary;
    public static boolean adEnabledExtra;

    public InterstitialAds(Context context){

        loadInterstitial(context);
    }

    public static void loadInterstitial(final Context context){
        interstitial = new i(context);
        interstitial.a(context.getString(R.string.admob_inter));
        b.f.b.b.a.e_2 adRequest = new b.f.b.b.a.e_2.a_2().a();
        interstitial.a_5.a(adRequest.a);
        interstitial.a(new b.f.b.b.a.c_2(){
            @Override
            public void a(){
                if (InterstitialAds.adEnabledMain || InterstitialAds.adEnabledSecondary || InterstitialAds.adEnabledExtra){
                    b.f.b.b.a.e_2 adRequest = new b.f.b.b.a.e_2.a_2().a();
                    interstitial.a_5.a(adRequest.a);
                }
            }
            @Override
            public void d(){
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
            public void c(){
            }
            @Override
            public void a(int errorCode){
                failedLoads++;
                if (failedLoads <= 1 && (InterstitialAds.adEnabledMain || InterstitialAds.adEnabledSecondary || InterstitialAds.adEnabledExtra)){
                    b.f.b.b.a.e_2 adRequest = new b.f.b.b.a.e_2.a_2().a();
                    interstitial.a_5.a(adRequest.a);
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
            public void e(){
            }
            @Override
            public void onAdClicked(){
            }
        });
    }


    public static void showInterstitial(final Context context){
        if(interstitial!=null){
            if(interstitial.a_5.b() && (InterstitialAds.adEnabledMain || InterstitialAds.adEnabledSecondary || InterstitialAds.adEnabledExtra)){

                interstitial.a_5.d();
            }else if(!interstitial.a_5.c() && (adEnabledMain || adEnabledSecondary || adEnabledExtra)) {
                b.f.b.b.a.e_2 adRequest = new b.f.b.b.a.e_2.a_2().a();
                interstitial.a_5.a(adRequest.a);
            }
        }else{
            if(adEnabledMain || adEnabledSecondary || adEnabledExtra){
                loadInterstitial(context);
            }
        }

    }
}
