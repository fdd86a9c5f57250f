package app.core;

import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Animates a value from from to to over duration ms on view's frames (TaskDispatcher2's default
 * kind): each frame hands the eased value to onUpdate; onEnd runs after the last.
 */
public final class InterpolatedAnimator {
    public final View view;
    public final float from;
    public final float to;
    public final long duration;
    public final TimeInterpolator easing;
    public final ValueCallback onUpdate;
    public final Action onEnd;
    public final Runnable frameCallback = new TaskDispatcher2(this, 29);
    public long startTime;
    public boolean running;

    public InterpolatedAnimator(View view, float from, float to, long duration, TimeInterpolator easing,
            ValueCallback onUpdate, Action onEnd) {
        this.view = view;
        this.from = from;
        this.to = to;
        this.duration = duration;
        this.easing = easing;
        this.onUpdate = onUpdate;
        this.onEnd = onEnd;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        running = true;
        view.postOnAnimation(frameCallback);
    }
}
