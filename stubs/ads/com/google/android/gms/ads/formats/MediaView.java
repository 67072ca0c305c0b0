// Stand-in for the ads SDK's media view of a native ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.f.b.b.e.a.bb2;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(bb2 mediaContent) {
        setVisibility(mediaContent == null ? GONE : VISIBLE);
    }
}
