/*
 * Implements DetailActivity.DetailActionListener without methods of its own, keeping only the
 * DownloadTask supplied at construction.
 */
package app.download;

import com.lucky.block.maxminedev.DetailActivity;

public class DetailActivityListener implements DetailActivity.DetailActionListener {
    public final DownloadDialogFragment.DownloadTask task;

    public DetailActivityListener(DownloadDialogFragment.DownloadTask task) {
        this.task = task;
    }
}
