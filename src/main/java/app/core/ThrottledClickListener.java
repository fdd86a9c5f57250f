/*
 * Click listener that forwards a click to onThrottledClick only when more than 1000 ms have passed
 * since the last forwarded click.
 */
package app.core;

import android.view.View;

/**
 * 为了防止View被重复点击
 */

public abstract class ThrottledClickListener implements View.OnClickListener {

    public long  lastClickTime;
    private static final long DURATION = 1000;

    @Override
    public void onClick(View v) {
        final long currentTime = System.currentTimeMillis();

        // The test is strictly greater, so a click exactly 1000 ms after the last one is dropped;
        // because lastClickTime starts at 0, the first click passes.
        if ((currentTime - lastClickTime> DURATION) ) {
            lastClickTime = currentTime;
            onThrottledClick();
        }
    }

    public abstract void onThrottledClick();
}
