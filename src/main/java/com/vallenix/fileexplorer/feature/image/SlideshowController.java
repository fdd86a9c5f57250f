package com.vallenix.fileexplorer.feature.image;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;

/**
 * The image viewer's slide show: while playing, the pager moves one page on every interval and
 * wraps to the first image after the last.
 */
public final class SlideshowController implements Runnable {

    public final ViewPager2 viewPager;

    public final AceImageActivity activity;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean playing;

    // set when a menu paused the show, so closing the menu resumes it
    public boolean pausedByMenu;

    public long interval = 3000L;

    public SlideshowController(ViewPager2 viewPager, AceImageActivity activity) {
        this.viewPager = viewPager;
        this.activity = activity;
    }

    public void start(long interval) {
        this.interval = interval;
        playing = true;
        handler.removeCallbacks(this);
        handler.postDelayed(this, interval);
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!playing || activity.isFinishing() || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getItemCount();
        if (count > 0) {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
        }
        handler.postDelayed(this, interval);
    }
}
