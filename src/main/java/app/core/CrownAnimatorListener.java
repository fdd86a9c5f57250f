/*
 * Runs the crown animation of an AceCrownView in two stages. Mode 0 listens to the first animator
 * and mode 1 listens to the second. When the first stage ends, this listener builds and starts the
 * second ValueAnimator itself and attaches a new mode-1 listener to it, so a caller only starts
 * the first animator. The second stage sets both alpha values to full when it starts; when it ends
 * it clears them, sets the level to -1 and redraws.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.vallenix.fileexplorer.ui.view.AceCrownView;

public final class CrownAnimatorListener extends AnimatorListenerAdapter {


    public final AceCrownView crown;
    public final int mode;

    public CrownAnimatorListener(AceCrownView crown, int mode) {
        this.mode = mode;
        this.crown = crown;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;
        AceCrownView crown = this.crown;
        switch (mode) {
            case 0:
                crown.animating = false;
                crown.finishFirstStage();
                // Reads the height only after finishFirstStage has run, so the second stage
                // measures the image in the state the first stage left it in.
                int measuredHeight = crown.image.getHeight();
                // The range runs from 0 to six sevenths of the image height, rounded down by
                // integer division. For example, a 140 px image animates from 0 to 120.
                crown.secondAnimator = ValueAnimator.ofInt(0, (measuredHeight * 6) / 7);
                crown.secondAnimator.addUpdateListener(new CrownUpdateListener(crown, 1));
                crown.secondAnimator.addListener(new CrownAnimatorListener(crown, 1));
                crown.secondAnimator.setDuration(800);
                crown.secondAnimator.setInterpolator(new CurveInterpolator(1));
                crown.secondAnimator.start();
                return;
            default:
                crown.firstAlpha = 0;
                crown.secondAlpha = 0;
                crown.alphaAnimating = false;
                crown.invalidate();
                crown.setLevel(-1);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int mode = this.mode;
        AceCrownView crown = this.crown;
        switch (mode) {
            case 0:
                crown.animating = true;
                return;
            default:
                crown.firstAlpha = 255;
                crown.secondAlpha = 255;
                crown.alphaAnimating = true;
                return;
        }
    }
}
