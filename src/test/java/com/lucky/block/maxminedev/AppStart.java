/*
 * Follows the app from its launcher activity. It builds each activity named by the last started
 * Intent, waits for that activity to start the next one, and stops when none comes. It then lists
 * the maps on MainActivity's first page; if the chain stopped elsewhere, it prints that activity
 * and the latest toast, such as the no-connection message. AppTestSupport runs the content server
 * around it.
 */
package com.lucky.block.maxminedev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.download.MapFragment;
import app.download.MapItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start here (README): runs it in Robolectric from the manifest's launcher activity against
 * the content server stand-in, hands on each activity that it starts, and prints what the main
 * screen's first page lists. Not part of the test run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity's class, which Class.forName loads and
        // setup() takes through create, start and resume.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("Started " + activity.getClass().getSimpleName());
            intent = null;
            // Up to 100 rounds of idling plus a 20 ms sleep give background fetches about two
            // seconds to start the next activity; for example, LoadingActivity starts
            // MainActivity, and MainActivity starts nothing, which ends the chain.
            for (int wait = 0; wait < 100 && intent == null; wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
                Thread.sleep(20);
            }
        }
        if (activity instanceof MainActivity) {
            MapFragment first = page((MainActivity) activity, 0, MapFragment.class);
            for (MapItem map : ((MapFragment.MapAdapter) ((androidx.recyclerview.widget.RecyclerView)
                    first.getView().findViewById(R.id.rv)).getAdapter()).items) {
                System.out.println("- " + map.getTitle() + ": " + map.getDescription());
            }
        } else {
            System.out.println("Stays on " + activity.getClass().getSimpleName() + ": " + ShadowToast.getTextOfLatestToast());
        }
    }
}
