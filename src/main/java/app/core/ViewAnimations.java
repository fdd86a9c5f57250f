package app.core;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

/** Small view animations of the cleaner. */
public final class ViewAnimations {
    private ViewAnimations() {
    }

    /** An animation from 0 to 1 over duration that hands each step to listener (which sizes view). */
    public static AnimatorSet animateHeight(View view, long duration, ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(listener);
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        return set;
    }
}
