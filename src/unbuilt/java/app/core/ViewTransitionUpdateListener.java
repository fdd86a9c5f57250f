/*
 * Forwards each animation frame to the owning ViewTransition, passing the two stored views and the
 * animator's current fraction, so the transition decides how both views change.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewTransitionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewTransition owner;
    public final View first, second;

    public ViewTransitionUpdateListener(ViewTransition owner, View first, View second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        owner.apply(first, second, animator.getAnimatedFraction());
    }
}
