/*
 * Builds the detail screen from the MapItem carried in the launching Intent and lists its files
 * through DownloadAdapter. onDownloadClicked shows an interstitial. A storage grant answering
 * request 200 clicks the stored dialog's download button again, which repeats a download whose
 * write failed.
 */
package com.lucky.block.maxminedev;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DetailActivityListener;
import app.download.DownloadAdapter;
import app.download.InterstitialAds;
import app.download.MapItem;

/**
 * A map's detail screen: its title, description and one row per file to download or install.
 */
public class DetailActivity extends FragmentActivity {
    /** Set by a download that could not write its file; granting storage runs that download again. */
    public DetailActionListener permissionListener;

    /**
     * Declares no methods; the permission result casts the stored listener to
     * DetailActivityListener to reach the dialog's button.
     */
    public interface DetailActionListener {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The "position" extra carries the whole serialized MapItem, not an index, as the cast
        // requires.
        MapItem item = (MapItem) getIntent().getSerializableExtra("position");
        ((TextView) findViewById(R.id.detailTitle)).setText(item.getTitle());
        ((TextView) findViewById(R.id.detailDescription)).setText(item.getDescription());
        RecyclerView recyclerView = findViewById(R.id.rvFiles);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DownloadAdapter(this, item));
    }

    public void onDownloadClicked() {
        InterstitialAds.showInterstitial(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 with a stored listener counts; an empty result array, as from a
        // cancelled request, does nothing.
        if (requestCode == 200 && permissionListener != null && grantResults.length > 0) {
            for (int result : grantResults) {
                // A single denied entry cancels the retry; for example, {GRANTED, DENIED} returns
                // at the second entry.
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            ((DetailActivityListener) permissionListener).task.fragment.downloadButton.performClick();
        }
    }
}
