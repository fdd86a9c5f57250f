package com.github.solvolix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress bar of the e-book transit screen: posting shower shows it, hider hides it, and
 * stopAtOnce drops both pending runnables and hides it at once.
 */
public class TransitLoadingView extends ProgressBar {

    public final Runnable shower = () -> setVisibility(VISIBLE);
    public final Runnable hider = () -> setVisibility(GONE);

    public TransitLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void stopAtOnce() {
        removeCallbacks(shower);
        removeCallbacks(hider);
        setVisibility(GONE);
    }
}
