/*
 * Checks the guide, more-apps and info pages. With activity checking on, Robolectric refuses
 * Intents that no app resolves, so installAppFor makes each link resolvable in turn. First only
 * the web page resolves, then the market link does too, and the app prefers the market link. The
 * share tap comes before checking is turned on, so its chooser needs no handler.
 */
package com.lucky.block.maxminedev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.GuideFragment;
import app.download.InfoFragment;
import app.download.MoreAppFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherPagesTest extends AppTestSupport {
    static final String WEB_PAGE = "http://play.google.com/store/apps/details?id=";

    /** Lets one app take the link, as a store app or a browser would. */
    static void installAppFor(String link) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        // The package name only needs to differ per scheme; for example, a market link gets
        // handler.of.market.
        handler.activityInfo.packageName = "handler.of." + Uri.parse(link).getScheme();
        handler.activityInfo.name = "Handler";
        // The ResolveInfo matches only a VIEW Intent with exactly this URI.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), handler);
    }

    @Test
    public void guidePageShowsItsText() {
        GuideFragment guide = page(startApp(), 2, GuideFragment.class);
        // The guide page's root view is the TextView itself.
        assertEquals(guide.getString(R.string.guide_text), ((TextView) guide.getView()).getText().toString());
    }

    @Test
    public void moreAppsListsTheServedAppsAndATapOpensTheStoreOrElseTheWebPage() {
        MainActivity main = startApp();
        RecyclerView list = page(main, 3, MoreAppFragment.class).getView().findViewById(R.id.rv);
        assertEquals(2, list.getAdapter().getItemCount());
        MoreAppFragment.MoreAppViewHolder row = (MoreAppFragment.MoreAppViewHolder) row(list, 0);
        assertEquals("Skins for Minecraft", row.title.getText().toString());
        await(() -> row.image.getDrawable());

        // From here on, starting an Intent that nothing resolves throws instead of being recorded.
        shadowOf(main.getApplication()).checkActivities(true);
        installAppFor(WEB_PAGE + "com.example.skins");
        row.itemView.performClick();
        // Only the web page resolves so far, so the app falls back to it.
        assertEquals(WEB_PAGE + "com.example.skins", shadowOf(main).getNextStartedActivity().getDataString());
        installAppFor("market://details?id=com.example.skins");
        row.itemView.performClick();
        // Once the market link resolves, the same tap opens it instead.
        assertEquals("market://details?id=com.example.skins", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void infoRatesThisAppInTheStoreOrOnTheWebAndSharesItsLink() {
        MainActivity main = startApp();
        InfoFragment info = page(main, 4, InfoFragment.class);
        info.getView().findViewById(R.id.cardView2).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share Intent in EXTRA_INTENT, whose text holds the app name and
        // the store link.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Lucky Block Maps") && text.contains(WEB_PAGE + "com.lucky.block.maxminedev."));

        shadowOf(main.getApplication()).checkActivities(true);
        installAppFor(WEB_PAGE + "com.lucky.block.maxminedev");
        info.getView().findViewById(R.id.cardView).performClick();
        // Rating follows the same fallback as the more-apps rows.
        assertEquals(WEB_PAGE + "com.lucky.block.maxminedev", shadowOf(main).getNextStartedActivity().getDataString());
        installAppFor("market://details?id=com.lucky.block.maxminedev");
        info.getView().findViewById(R.id.cardView).performClick();
        assertEquals("market://details?id=com.lucky.block.maxminedev", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
