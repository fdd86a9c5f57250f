package app.core;

import android.view.animation.AnimationUtils;

/**
 * The auto-scroll speed ramp: from startTime the value rises over rampUpDuration; after stopTime
 * it falls from stopValue over rampDownDuration. deltaY scales the scroll per millisecond.
 */
public final class ScrollRamp {
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1;
    public long deltaTime;
    public float stopValue;
    public float deltaY;

    public float getValueAt(long currentTime) {
        if (currentTime < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || currentTime < stopTime) {
            return Math.max(0.0f, Math.min(1.0f, (currentTime - startTime) / (float) rampUpDuration)) * 0.5f;
        }
        long elapsedSinceEnd = currentTime - stopTime;
        return (1.0f - stopValue) + stopValue * Math.max(0.0f, Math.min(1.0f, elapsedSinceEnd / (float) rampDownDuration));
    }

    public void requestStop() {
        stopTime = AnimationUtils.currentAnimationTimeMillis();
        stopValue = getValueAt(stopTime);
    }
}
