package app.download;

import com.lucky.block.maxminedev.LoadingActivity;

/**
 * Same step as the start and finish tasks, triggered by the step callback.
 */
public class LoadingStepTask implements Runnable {
    public final LoadingActivity.LoadingStepCallback outer;

    public LoadingStepTask(LoadingActivity.LoadingStepCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        LoadingActivity activity = outer.activity;
        activity.proceed(activity);
    }
}
