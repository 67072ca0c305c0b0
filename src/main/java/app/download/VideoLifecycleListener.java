/*
 * Subclasses the Mobile Ads video callbacks without overriding any of them, so every video event
 * keeps the base class's empty default.
 */
package app.download;

import com.google.android.gms.ads.VideoController;

/**
 * The native ad's video callbacks for the download dialog; it holds the dialog and adds nothing.
 */
public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    public final DownloadDialogFragment fragment;

    public VideoLifecycleListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }
}
