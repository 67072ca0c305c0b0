/*
 * Starts the content server on the app's server_ip before each test and stops it after. Gives
 * tests helpers that build activities with Robolectric and poll the main looper until a wanted
 * state appears. startApp, page, row and openDetail are built on await, each step feeding the
 * next.
 */
package com.lucky.block.maxminedev;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

/** Runs the content server stand-in around each test and drives the app as Android would. */
public abstract class AppTestSupport {
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Using the same server_ip string as the app makes the app's requests reach this server.
        server = ContentServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_ip));
    }

    @After
    public void stopServer() {
        // Tests that stop the server themselves set this field to null, so it is not stopped
        // twice.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Idles the main looper until the value is there (not null, not false), for ten seconds at most. */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs whatever background threads posted with runOnUiThread before the value
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            // Boolean suppliers fit too: false keeps waiting and true returns; fail() throws, so a
            // timeout ends the test.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the launcher and hands on to the main screen that it opens. */
    public static MainActivity startApp() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The next started Intent is the one LoadingActivity sends to MainActivity, and building
        // from it keeps its extras.
        Intent main = await(() -> shadowOf(loading).getNextStartedActivity());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Swipes the main screen to a page and returns its fragment. */
    public static <F extends Fragment> F page(MainActivity main, int position, Class<F> type) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        // The fragment must also have a view: the pager holds pages next to the current one too,
        // and a page counts as ready only once its view exists.
        return await(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return type.cast(fragment);
                }
            }
            return null;
        });
    }

    /** Waits for a list's row to be laid out. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        return await(() -> list.findViewHolderForAdapterPosition(position));
    }

    /** Opens the detail screen of the first map by a tap on its row, as a person would. */
    public static DetailActivity openDetail() {
        MainActivity main = startApp();
        app.download.MapFragment maps = page(main, 0, app.download.MapFragment.class);
        row(maps.getView().findViewById(R.id.rv), 0).itemView.performClick();
        Intent detail = await(() -> shadowOf(main).getNextStartedActivity());
        return Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
    }
}
