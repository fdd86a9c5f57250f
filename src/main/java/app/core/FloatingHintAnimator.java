package app.core;

import android.animation.AnimatorSet;
import android.view.View;

/** Bobs a hint view up by distance and back while pulsing its alpha (ActivityRunnable kind 11). */
public final class FloatingHintAnimator {
    public final View target;
    public final float distance;
    public AnimatorSet animatorSet;

    public FloatingHintAnimator(View target, float distance) {
        this.target = target;
        this.distance = distance;
    }
}
