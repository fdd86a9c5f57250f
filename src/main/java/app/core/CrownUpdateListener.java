package app.core;

import android.animation.ValueAnimator;

import com.vallenix.fileexplorer.ui.view.AceCrownView;

// Moves the crown's shine to each value of a stage's animator (CrownAnimatorListener builds mode 1 for the second stage)
public final class CrownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AceCrownView crown;
    public final int mode;

    public CrownUpdateListener(AceCrownView crown, int mode) {
        this.crown = crown;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        crown.setLevel((Integer) animator.getAnimatedValue());
    }
}
