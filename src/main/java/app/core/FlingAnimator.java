package app.core;

import android.content.Context;
import android.view.View;
import android.widget.OverScroller;

/**
 * A fling on an AnimatedView: each frame (TaskDispatcher2 kind 28) hands the scroller's position to
 * onScroll and posts itself again, until the scroller finishes and onFinished runs.
 */
public final class FlingAnimator {
    public final Object scroller;
    public final Object view;
    public final Object onScroll;
    public final Object onFinished;
    public final Object frameCallback = new TaskDispatcher2(this, 28);
    public boolean running;

    public FlingAnimator(Context context, View view, ValueCallback onScroll, Action onFinished) {
        this.scroller = new OverScroller(context);
        this.view = view;
        this.onScroll = onScroll;
        this.onFinished = onFinished;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        ((OverScroller) scroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        running = true;
        ((View) view).postOnAnimation((Runnable) frameCallback);
    }
}
