// Stand-in for Google Mobile Ads' native ad media view (ads SDK, not served): an empty frame, no ad media is ever shown.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
