/*
 * A Runnable that, when run, takes the LoadingActivity from its callback's activity field and
 * calls proceed on it, passing that same activity.
 */
package app.download;

import com.lucky.block.maxminedev.LoadingActivity;

public class LoadingFinishTask implements Runnable {
    public final LoadingActivity.LoadingFinishCallback callback;

    public LoadingFinishTask(LoadingActivity.LoadingFinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadingActivity activity = callback.activity;
        activity.proceed(activity);
    }
}
