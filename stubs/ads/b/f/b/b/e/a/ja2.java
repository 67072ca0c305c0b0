// Stand-in for the ads SDK's client registry, which hands out ad loader builders.
package b.f.b.b.e.a;

import android.content.Context;

import com.google.android.gms.internal.ads.zzanc;
import com.google.android.gms.internal.ads.zzwz;

public class ja2 {
    public static final ja2 j = new ja2();
    public final Builders b_4 = new Builders();

    public static class Builders {
        public zzwz a(Context context, String adUnitId, zzanc adapterCreator) {
            return new zzwz();
        }
    }
}
