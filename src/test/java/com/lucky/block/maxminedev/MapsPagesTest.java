/*
 * Checks the two map pages of MainActivity against the content server: the first lists two maps
 * and the second lists one. Rows show title, description and preview, and a tap opens
 * DetailActivity with the tapped MapItem. It also checks that the tap shows the interstitial,
 * which then loads again, unless all three ad flags are off.
 */
package com.lucky.block.maxminedev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.download.InterstitialAds;
import app.download.MapFragment;
import app.download.MapItem;
import app.download.MapSecondFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapsPagesTest extends AppTestSupport {

    @Test
    public void firstPageListsMapsWithTheSecondImageAsPreviewAndATapOpensTheMapAndShowsAnAd() {
        MainActivity main = startApp();
        RecyclerView list = page(main, 0, MapFragment.class).getView().findViewById(R.id.rv);
        assertEquals(2, list.getAdapter().getItemCount());
        MapFragment.MapViewHolder row = (MapFragment.MapViewHolder) row(list, 0);
        assertEquals("Lucky Block Race", row.title.getText().toString());
        assertEquals("Race your friends across a track of lucky blocks.", row.description.getText().toString());
        // The square preview.png, not the wide banner.png that comes first
        Drawable preview = await(() -> row.image.getDrawable());
        // The drawable appears only once the image has loaded, hence the wait; equal sides
        // identify it.
        assertEquals(preview.getIntrinsicWidth(), preview.getIntrinsicHeight());

        // The loading screen already loaded the interstitial, so isLoaded turns false only when
        // the tap shows it.
        assertTrue(InterstitialAds.interstitial.isLoaded());
        row.itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", ((MapItem) detail.getSerializableExtra("position")).mapId);
        assertFalse("shown", InterstitialAds.interstitial.isLoaded());
        // Closing the shown ad starts a new load, which is awaited until complete.
        assertTrue("reloaded once closed", await(() -> InterstitialAds.interstitial.isLoaded()));
    }

    @Test
    public void secondPageListsTheSecondCatalogueAndATapOpensThatMap() {
        MainActivity main = startApp();
        RecyclerView list = page(main, 1, MapSecondFragment.class).getView().findViewById(R.id.rv);
        assertEquals(1, list.getAdapter().getItemCount());
        MapFragment.MapViewHolder row = (MapFragment.MapViewHolder) row(list, 0);
        assertEquals("Lucky Parkour", row.title.getText().toString());
        row.itemView.performClick();
        // The MapItem extra carries the second catalogue's id.
        assertEquals("2001", ((MapItem) shadowOf(main).getNextStartedActivity().getSerializableExtra("position")).mapId);
    }

    @Test
    public void noInterstitialIsShownWhileAllThreeAdFlagsAreOff() {
        MainActivity main = startApp();
        // LoadingActivity sets these flags from resources in onCreate, so they are turned off
        // after startApp, where nothing resets them.
        InterstitialAds.adEnabledMain = false;
        InterstitialAds.adEnabledSecondary = false;
        InterstitialAds.adEnabledExtra = false;
        row(page(main, 0, MapFragment.class).getView().findViewById(R.id.rv), 0).itemView.performClick();
        // Idling runs anything the tap posted before the ad is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("still loaded, not shown", InterstitialAds.interstitial.isLoaded());
    }
}
