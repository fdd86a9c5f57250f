// Stand-in for the Google Cast SDK's CastSeekBar (play-services-cast-framework is not served): a
// view holding the playback position it shows.
package com.google.android.gms.cast.framework.media.widget;

import android.content.Context;
import android.view.View;

public class CastSeekBar extends View {
    private int progress;

    public CastSeekBar(Context context) {
        super(context);
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
