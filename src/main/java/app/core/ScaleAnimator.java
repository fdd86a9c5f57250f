package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Animates a ScalableView's scale in 16 ms frames (TaskRunnable's default kind draws each frame). */
public final class ScaleAnimator {
    public final ScalableView target;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final int duration;
    public long startTime;
    public boolean forward;
    public boolean running;

    public ScaleAnimator(ScalableView target, int duration) {
        this.target = target;
        this.duration = duration;
    }

    public void start(boolean forward) {
        this.forward = forward;
        this.startTime = SystemClock.uptimeMillis();
        this.running = true;
        handler.post(new TaskRunnable(this, -1));
    }
}
