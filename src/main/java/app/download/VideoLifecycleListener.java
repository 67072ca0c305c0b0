package app.download;

/**
 * The native ad's video callbacks for the download dialog; it holds the dialog and adds nothing.
 */
public class VideoLifecycleListener extends b.f.b.b.a.p.a_2 {
    public final DownloadDialogFragment fragment;

    public VideoLifecycleListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }
}
