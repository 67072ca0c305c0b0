package com.lucky.block.maxminedev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadAdapter;
import app.download.DownloadDialogFragment;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends AppTestSupport {
    /**
     * The two files of map 1001, listed in rows 0 and 1 in this order.
     */
    static final String WORLD = "LuckyBlockRace.mcworld";
    static final String PACK = "LuckyBlockRace_Pack.zip";

    static DownloadAdapter.ViewHolder fileRow(DetailActivity detail, int position) {
        return (DownloadAdapter.ViewHolder) row(detail.findViewById(R.id.rvFiles), position);
    }

    /** Taps a file row's button and waits for the download dialog. */
    static DownloadDialogFragment openDialog(DetailActivity detail, int position) {
        // The row's button opens the adapter's single shared dialog, so adFragment is the instance
        // just shown.
        fileRow(detail, position).downloadButton.performClick();
        DownloadDialogFragment dialog = ((DownloadAdapter) ((RecyclerView) detail.findViewById(R.id.rvFiles)).getAdapter()).adFragment;
        // show() commits a fragment transaction that runs later, so the test waits until the
        // dialog is on screen.
        return await(() -> dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null);
    }

    static void download(DownloadDialogFragment dialog) {
        dialog.downloadButton.performClick();
        // The label turns to Install only after the file is saved, so this waits out the whole
        // download.
        await(() -> dialog.downloadLabel.getText().toString().equals("Install"));
    }

    static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void detailScreenShowsTheMapAndARowPerFile() {
        DetailActivity detail = openDetail();
        assertEquals("Lucky Block Race", ((TextView) detail.findViewById(R.id.detailTitle)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rvFiles)).getAdapter().getItemCount());
        assertEquals(WORLD, fileRow(detail, 0).fileNameView.getText().toString());
        assertEquals(PACK, fileRow(detail, 1).fileNameView.getText().toString());
    }

    @Test
    public void downloadSavesTheServedFileMarksItAndTurnsBothButtonsToInstall() throws Exception {
        DetailActivity detail = openDetail();
        DownloadDialogFragment dialog = openDialog(detail, 0);
        download(dialog);
        assertArrayEquals(Files.readAllBytes(ContentServer.ROOT.resolve("dir/modsmaps/1001/" + WORLD)),
                Files.readAllBytes(new File(DownloadAdapter.downloadDir, WORLD).toPath()));
        assertEquals(1, preferences().getInt("1001_" + WORLD + "_saved", 0));
        assertEquals("Install", fileRow(detail, 0).downloadLabel.getText().toString());

        // An answer that gives no length (chunked) is read to its end
        byte[] pack = Files.readAllBytes(ContentServer.ROOT.resolve("dir/modsmaps/1001/" + PACK));
        // HttpServer routes a path to the longest matching context, so this file now comes from
        // this handler and not from the general one.
        server.createContext("/dir/modsmaps/1001/" + PACK, exchange -> {
            // A length of 0 makes HttpServer send the body chunked, with no Content-Length.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(pack);
            }
        });
        // The one dialog is reused, so it is dismissed before the next row opens it.
        dialog.dismiss();
        download(openDialog(detail, 1));
        assertArrayEquals(pack, Files.readAllBytes(new File(DownloadAdapter.downloadDir, PACK).toPath()));
    }

    @Test
    public void aFailedWriteAsksForStorageAndDownloadsAgainOnceGranted() {
        DetailActivity detail = openDetail();
        File target = new File(DownloadAdapter.downloadDir, WORLD);
        // delete() clears whatever is at the path so that mkdirs returns true; a directory in the
        // file's place makes writing the file fail.
        target.delete();
        assertTrue(target.mkdirs());
        // The failed write leads the app to request storage with code 200, which Robolectric
        // records rather than answering.
        openDialog(detail, 0).downloadButton.performClick();
        ShadowActivity.PermissionsRequest request = await(() -> shadowOf(detail).getLastRequestedPermission());
        assertEquals(200, request.requestCode);

        assertTrue(target.delete());
        shadowOf(detail.getApplication()).grantPermissions(request.requestedPermissions);
        // Robolectric does not deliver the result itself, so the test calls the handler directly,
        // with every entry granted, as DetailActivity requires.
        detail.onRequestPermissionsResult(200, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        await(() -> target.isFile());
    }

    @Test
    public void withoutTheServerADownloadSaysThereIsNoConnection() {
        DetailActivity detail = openDetail();
        DownloadDialogFragment dialog = openDialog(detail, 0);
        server.stop(0);
        // Setting null keeps stopServer from stopping the server again.
        server = null;
        dialog.downloadButton.performClick();
        assertEquals(detail.getString(R.string.download_adapter_no_internet_connection), await(ShadowToast::getTextOfLatestToast));
        assertEquals("Download", dialog.downloadLabel.getText().toString());
    }

    @Test
    public void installOpensTheSavedFileInMinecraftOrSaysItIsMissing() {
        DetailActivity detail = openDetail();
        DownloadDialogFragment dialog = openDialog(detail, 1);
        // After this the label reads Install, so the next click installs rather than downloads.
        download(dialog);
        dialog.downloadButton.performClick();
        // The target package is not installed yet, so the app toasts instead of starting anything.
        assertEquals(detail.getString(R.string.download_adapter_minecraft_no_install), ShadowToast.getTextOfLatestToast());

        dialog.dismiss();
        PackageInfo minecraft = new PackageInfo();
        minecraft.packageName = "com.mojang.minecraftpe";
        shadowOf(detail.getPackageManager()).installPackage(minecraft);
        openDialog(detail, 1).downloadButton.performClick();
        // The Intent must carry a content URI for the file, the zip type and a read grant, so the
        // receiving app may read the file through that URI.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://com.lucky.block.maxminedev.share/maps/" + PACK, open.getDataString());
        assertEquals("application/zip", open.getType());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aFileMarkedSavedButGoneIsUnmarkedAndDownloadedAgain() {
        preferences().edit().putInt("1001_" + WORLD + "_saved", 1).commit();
        DetailActivity detail = openDetail();
        assertEquals("Download", fileRow(detail, 0).downloadLabel.getText().toString());
        // The default here is 1, so the flag must actually be stored as 0, not just removed.
        assertEquals(0, preferences().getInt("1001_" + WORLD + "_saved", 1));
        download(openDialog(detail, 0));
        assertTrue(new File(DownloadAdapter.downloadDir, WORLD).isFile());
    }

    @Test
    public void downloadDialogShowsTheLoadedNativeAdAndAsksForANewOneAfter() {
        // adLoaded and loadedNativeAd are static and outlive earlier tests, so the flag is reset
        // to wait for a load made for this screen.
        DownloadDialogFragment.adLoaded = false;
        DetailActivity detail = openDetail();
        await(() -> DownloadDialogFragment.adLoaded);
        Object first = DownloadDialogFragment.loadedNativeAd;
        DownloadDialogFragment dialog = openDialog(detail, 0);
        UnifiedNativeAdView ad = (UnifiedNativeAdView) dialog.adContainer.getChildAt(0);
        assertEquals("Test ad", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals("Open", ((TextView) ad.getCallToActionView()).getText().toString());
        assertEquals(View.VISIBLE, ad.getCallToActionView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());

        dialog.dismiss();
        // After the dismissal, a new load must complete with a different ad object.
        assertNotSame(first, await(() -> DownloadDialogFragment.adLoaded ? DownloadDialogFragment.loadedNativeAd : null));
    }
}
