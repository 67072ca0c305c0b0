// Stand-in for the ads SDK's ad loader builder: no network; the loader it builds delivers one test ad.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import b.f.b.b.e.a.h2;
import b.f.b.b.e.a.y1;

public class zzwz {
    private zzags loadedListener;

    public void zza(zzags listener) throws RemoteException {
        loadedListener = listener;
    }

    public void zza(y1 options) throws RemoteException {
    }

    public void zzb(zzvc listener) throws RemoteException {
    }

    public zzwz zzqf() throws RemoteException {
        return this;
    }

    /** Hands the test ad to the loaded listener. */
    public void deliver() {
        if (loadedListener != null) {
            loadedListener.listener.a(new h2());
        }
    }
}
