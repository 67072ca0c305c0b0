package app.download;

import com.lucky.block.maxminedev.LoadingActivity;

/**
 * Advances the loading screen by calling proceed on the callback's activity.
 */
public class LoadingStartTask implements Runnable {
    public final LoadingActivity.LoadingStartCallback outer;

    public LoadingStartTask(LoadingActivity.LoadingStartCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        LoadingActivity activity = outer.activity;
        activity.proceed(activity);
    }
}
