/*
 * One listener class serves two behaviours of a CyclingAnimator, chosen by mode. Mode 1 acts when
 * the animation ends: it resets the animator and notifies its callback with the drawable. Mode 0
 * acts on each repeat by moving to the next colour. In other cases each event just goes to the
 * superclass.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ModeAnimatorListener extends AnimatorListenerAdapter
{
	public final int mode;
    public final CyclingAnimator owner;

    public ModeAnimatorListener(CyclingAnimator cyclingAnimator, int i)
	{
        mode = i;
        owner = cyclingAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
		switch (mode) {
			case 1:
				super.onAnimationEnd(animator);
				CyclingAnimator target = this.owner;
				target.resetState();
				AnimationCallback callback = target.animationCallback;
				if (callback != null) {
					callback.onAnimationEnd((IndicatorDrawable) target.drawable);
				}
				break;
			default:
				super.onAnimationEnd(animator);
				break;
		}
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
		switch (mode) {
			case 0:
				super.onAnimationRepeat(animator);
				CyclingAnimator target = this.owner;
				// Wraps around the colour list: with three colours, index 2 becomes 0. colorDirty
				// flags that the colour changed.
				target.colorIndex = (target.colorIndex + 1) % target.spec.colors.length;
				target.colorDirty = true;
				break;
			default:
				super.onAnimationRepeat(animator);
				break;
		}
    }
}
