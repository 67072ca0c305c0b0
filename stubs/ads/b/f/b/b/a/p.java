// Stand-in for the ads SDK's video controller: the stand-in's test ad has no video.
package b.f.b.b.a;

public class p {
    /** Whether the ad has video content. */
    public boolean a() {
        return false;
    }

    /** Sets the video callbacks; the test ad plays no video, so none is called. */
    public void a(a_2 callbacks) {
    }

    /** Stand-in for the video lifecycle callbacks. */
    public abstract static class a_2 {
    }
}
