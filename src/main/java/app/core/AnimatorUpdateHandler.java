package app.core;

import android.animation.ValueAnimator;

/** Animation frame listener; kind 6 redraws the floating hint's view on each frame. */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final int kind;

    public AnimatorUpdateHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (this.kind == 6) {
            ((FloatingHintAnimator) this.owner).target.invalidate();
        }
    }
}
