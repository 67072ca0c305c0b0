/*
 * When run, reads the activity held by the LoadingStartCallback and invokes its proceed method
 * with the activity itself as the argument.
 */
package app.download;

import com.lucky.block.maxminedev.LoadingActivity;

public class LoadingStartTask implements Runnable {
    public final LoadingActivity.LoadingStartCallback callback;

    public LoadingStartTask(LoadingActivity.LoadingStartCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadingActivity activity = callback.activity;
        activity.proceed(activity);
    }
}
