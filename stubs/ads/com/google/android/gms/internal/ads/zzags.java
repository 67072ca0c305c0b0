// Stand-in for the ads SDK's wrapper of a native ad loaded listener.
package com.google.android.gms.internal.ads;

import b.f.b.b.a.t.i;

public class zzags {
    public final i.a_2 listener;

    public zzags(i.a_2 listener) {
        this.listener = listener;
    }
}
