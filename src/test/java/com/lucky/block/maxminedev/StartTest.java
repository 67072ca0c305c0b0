/*
 * Checks the start in three cases. With the server up, LoadingActivity stores the three lists byte
 * for byte and hands over to MainActivity. With it down, the screen toasts and stays.
 * MainActivity's pager holds the five page types in order.
 */
package com.lucky.block.maxminedev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import app.download.GuideFragment;
import app.download.InfoFragment;
import app.download.InterstitialAds;
import app.download.MapFragment;
import app.download.MapSecondFragment;
import app.download.MoreAppFragment;
import app.download.MainPagerAdapter;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void loadingScreenStoresTheServedListsThenOpensTheMainScreen() throws Exception {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                await(() -> shadowOf(loading).getNextStartedActivity()).getComponent().getClassName());
        // Handing over finishes the loading screen, and both gates were passed.
        assertTrue(loading.isFinishing());
        assertTrue(loading.adFinished);
        // The close listener is null once the ad has been handled.
        assertNull(InterstitialAds.closeListener);
        SharedPreferences lists = loading.getSharedPreferences("mapDetails", Context.MODE_PRIVATE);
        for (String key : new String[]{"mapDetails", "mapDetails2", "moreApp"}) {
            // Each stored string must equal the served file exactly, under its own key in the one
            // preferences file.
            assertEquals(new String(Files.readAllBytes(ContentServer.ROOT.resolve("dir/modsmaps/" + key + ".json")), "UTF-8"),
                    lists.getString(key, null));
        }
    }

    @Test
    public void withTheServerDownTheLoadingScreenSaysSoAndStays() {
        // The server stops before the activity starts, so every fetch fails.
        server.stop(0);
        server = null;
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(loading.getString(R.string.download_adapter_no_internet_connection), await(ShadowToast::getTextOfLatestToast));
        // A further idle lets any late posts run before the test checks that nothing was started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(loading).getNextStartedActivity());
        // With no list stored, the gate stays closed and the screen stays open.
        assertFalse(loading.loadingFinished);
        assertFalse(loading.isFinishing());
    }

    @Test
    public void mainScreenHoldsTheFivePagesInOrder() {
        MainActivity main = startApp();
        ViewPager pager = main.findViewById(R.id.viewPager);
        MainPagerAdapter adapter = (MainPagerAdapter) pager.getAdapter();
        List<Class<?>> pages = Arrays.asList(MapFragment.class, MapSecondFragment.class, GuideFragment.class, MoreAppFragment.class, InfoFragment.class);
        assertEquals(pages.size(), adapter.getCount());
        for (int i = 0; i < pages.size(); i++) {
            // The order is fixed: indexes 0 and 1 are the map pages, and index 4 is the info page.
            assertEquals(pages.get(i), adapter.getItem(i).getClass());
        }
        // Also proves that the last page can be reached and its view built.
        page(main, 4, InfoFragment.class);
    }
}
