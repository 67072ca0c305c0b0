package app.download;

import com.lucky.block.maxminedev.LoadingActivity;

/**
 * Like LoadingStartTask, this calls proceed on the callback's activity.
 */
public class LoadingFinishTask implements Runnable {
    public final LoadingActivity.LoadingFinishCallback outer;

    public LoadingFinishTask(LoadingActivity.LoadingFinishCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        LoadingActivity activity = outer.activity;
        activity.proceed(activity);
    }
}
