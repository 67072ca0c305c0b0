/*
 * Fetches three catalogue lists on background threads while an interstitial loads. Each fetch
 * stores its JSON text in the "mapDetails" preferences and posts its own task to the main thread.
 * A failed fetch posts a no-connection toast instead, and no task. proceed counts finished lists
 * and, at the third, opens MainActivity only if adFinished is already set, so the two flags
 * together gate the move on.
 */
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
    /**
     * proceed only reads adFinished; while it is still false, the third list sets loadingFinished
     * and the screen waits.
     */
    public boolean adFinished = false;
    public boolean loadingFinished = false;
    public int listsLoaded = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        // The flags and the close listener are set before loadInterstitial, so they are in place
        // when it runs; the flags come from boolean resources.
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
        // The count must hit exactly 3: the third call sets loadingFinished, and a fourth call
        // would reach 4 and do nothing.
        activity.listsLoaded++;
        if (activity.listsLoaded == 3) {
            activity.loadingFinished = true;
            if (activity.adFinished) {
                activity.continueToApp();
            }
        }
    }

    public void continueToApp() {
        // finish() removes the loading screen, so Back from the main screen does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public static class AdClosedListener implements InterstitialAds.AdCallback {
        public final LoadingActivity activity;

        public AdClosedListener(LoadingActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Off the main thread, fetches /dir/modsmaps/&lt;key&gt;.json and stores its body under key in the
     * "mapDetails" preferences, then posts its task to the main thread; on failure it shows the
     * no-connection message instead.
     */
    public abstract static class ListCallback implements Runnable {
        public final LoadingActivity activity;
        public final String key;

        ListCallback(LoadingActivity activity, String key) {
            this.activity = activity;
            this.key = key;
        }

        abstract Runnable task();

        @Override
        public void run() {
            // For example, key "mapDetails2" requests /dir/modsmaps/mapDetails2.json on the
            // server_ip host; try-with-resources closes the stream on both success and failure.
            try (InputStream in = new URL("http://" + activity.getString(R.string.server_ip) + "/dir/modsmaps/" + key + ".json").openStream()) {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // body as one string.
                String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                // commit() writes synchronously on this background thread, so the value is stored
                // before the task is posted; all lists share the one preferences file, each under
                // its own key.
                activity.getSharedPreferences("mapDetails", MODE_PRIVATE).edit().putString(key, json).commit();
                activity.runOnUiThread(task());
            } catch (IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, activity.getString(R.string.download_adapter_no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    public static class LoadingStartCallback extends ListCallback {
        public LoadingStartCallback(LoadingActivity activity) {
            super(activity, "mapDetails");
        }

        @Override
        Runnable task() {
            return new LoadingStartTask(this);
        }
    }

    public static class LoadingStepCallback extends ListCallback {
        public LoadingStepCallback(LoadingActivity activity) {
            super(activity, "mapDetails2");
        }

        @Override
        Runnable task() {
            return new LoadingStepTask(this);
        }
    }

    public static class LoadingFinishCallback extends ListCallback {
        public LoadingFinishCallback(LoadingActivity activity) {
            super(activity, "moreApp");
        }

        @Override
        Runnable task() {
            return new LoadingFinishTask(this);
        }
    }
}
