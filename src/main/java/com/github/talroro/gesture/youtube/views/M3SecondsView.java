package com.github.talroro.gesture.youtube.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.caldevia.file.manager.R;

/** Shows the seconds a run of double taps has skipped (negative: back). */
public final class M3SecondsView extends AppCompatTextView {
    public int seconds;

    public M3SecondsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
        setText(getResources().getString(R.string.m3_seconds, seconds));
    }

    /** Ends the run: no animation left running on the view. */
    public void reset() {
        clearAnimation();
    }
}
