package com.lucky.block.maxminedev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.download.InterstitialAds;
import app.download.LoadingFinishTask;
import app.download.LoadingStartTask;
import app.download.LoadingStepTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * The launcher: fetches the three catalogue lists and loads an interstitial, then opens the main
 * screen once both are done.
 */
public class LoadingActivity extends Activity {
    public boolean adFinished = false;
    public boolean loadingFinished = false;
    public int listsLoaded = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        InterstitialAds.adEnabledMain = getResources().getBoolean(R.bool.ad_enabled_main);
        InterstitialAds.adEnabledSecondary = getResources().getBoolean(R.bool.ad_enabled_secondary);
        InterstitialAds.adEnabledExtra = getResources().getBoolean(R.bool.ad_enabled_extra);
        InterstitialAds.closeListener = new AdClosedListener(this);
        InterstitialAds.loadInterstitial(this);

        new Thread(new LoadingStartCallback(this)).start();
        new Thread(new LoadingStepCallback(this)).start();
        new Thread(new LoadingFinishCallback(this)).start();
    }

    /** Counts a stored list; after the third, opens the app if the ad is done too. */
    public void proceed(LoadingActivity activity) {
        activity.listsLoaded++;
        if (activity.listsLoaded == 3) {
            activity.loadingFinished = true;
            if (activity.adFinished) {
                activity.continueToApp();
            }
        }
    }

    public void continueToApp() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Fetches /dir/modsmaps/&lt;key&gt;.json and stores its body under key in the "mapDetails"
     * preferences. Runs off the main thread; on failure it shows the no-connection message.
     */
    public boolean fetchList(String key) {
        try (InputStream in = new URL("http://" + getString(R.string.server_ip) + "/dir/modsmaps/" + key + ".json").openStream()) {
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            getSharedPreferences("mapDetails", 0).edit().putString(key, json).commit();
            return true;
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(LoadingActivity.this, getString(R.string.download_adapter_no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        }
    }

    public static class AdClosedListener implements InterstitialAds.AdCallback {
        public final LoadingActivity activity;

        public AdClosedListener(LoadingActivity activity) {
            this.activity = activity;
        }
    }

    public static class LoadingStartCallback implements Runnable {
        public final LoadingActivity activity;

        public LoadingStartCallback(LoadingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity.fetchList("mapDetails")) {
                activity.runOnUiThread(new LoadingStartTask(this));
            }
        }
    }

    public static class LoadingStepCallback implements Runnable {
        public final LoadingActivity activity;

        public LoadingStepCallback(LoadingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity.fetchList("mapDetails2")) {
                activity.runOnUiThread(new LoadingStepTask(this));
            }
        }
    }

    public static class LoadingFinishCallback implements Runnable {
        public final LoadingActivity activity;

        public LoadingFinishCallback(LoadingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity.fetchList("moreApp")) {
                activity.runOnUiThread(new LoadingFinishTask(this));
            }
        }
    }
}
