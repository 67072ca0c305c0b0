// Stand-in for the ads SDK's AdRequest and its builder; the stand-in asks no network.
package b.f.b.b.a;

import android.os.Bundle;

public class e_2 {
    /** The request's targeting extras; the stand-in sends none. */
    public final Bundle a = new Bundle();

    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
