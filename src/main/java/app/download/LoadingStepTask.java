/*
 * A Runnable wrapper around a LoadingStepCallback: run fetches the callback's LoadingActivity and
 * calls proceed, passing that activity to itself.
 */
package app.download;

import com.lucky.block.maxminedev.LoadingActivity;

public class LoadingStepTask implements Runnable {
    public final LoadingActivity.LoadingStepCallback callback;

    public LoadingStepTask(LoadingActivity.LoadingStepCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadingActivity activity = callback.activity;
        activity.proceed(activity);
    }
}
