/*
 * Turns a tap on a file row into the download dialog: the adapter owns one dialog fragment that
 * every row reuses, so each tap rewrites its row, position and map before showing it.
 */
package app.download;

import android.view.View;

/**
 * Opens the adapter's download dialog for a file row. The dialog shows Download or Install from the
 * file's saved flag, so it serves the download, redownload and install taps alike.
 */
public class DownloadListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final DownloadAdapter.ViewHolder holder;

    public DownloadListener(DownloadAdapter adapter, DownloadAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DownloadDialogFragment dialog = adapter.adFragment;
        dialog.holder = holder;
        // Read at tap time, so a row that moved since binding still reports where it is now.
        dialog.position = holder.getAdapterPosition();
        dialog.mapInfo = adapter.mapItem;
        dialog.show(adapter.activity.getSupportFragmentManager(), "download");
    }
}
