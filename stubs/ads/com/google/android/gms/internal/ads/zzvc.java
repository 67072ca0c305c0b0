// Stand-in for the ads SDK's wrapper of an AdListener.
package com.google.android.gms.internal.ads;

import b.f.b.b.a.c_2;

public class zzvc {
    public zzvc(c_2 listener) {
    }
}
