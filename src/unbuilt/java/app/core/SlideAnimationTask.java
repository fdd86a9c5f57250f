/*
 * One Runnable whose mode picks a job on a BottomSlideHost. Mode 0 grows contentView's bottom
 * margin so the view clears requiredBottomInset, mode 1 calls showView, and any other mode
 * animates the view in. That last job either slides the view up from below by its height plus
 * bottom margin, or, for animation mode 1, runs two animators together. Each animator reports back
 * to the same host through SnackbarAnimatorListener and SlideUpdateListener.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class SlideAnimationTask implements Runnable {
    public final int mode;

    public final BottomSlideHost target;

    public SlideAnimationTask(BottomSlideHost bottomSlideHost, int i) {
        this.mode = i;
        this.target = bottomSlideHost;
    }

    @Override
    public final void run() {
        int i = this.mode;
        BottomSlideHost bottomSlideHost = this.target;
        switch (i) {
            case 0:
                View view = bottomSlideHost.contentView;
                if (view != null) {
                    int height = WindowBoundsUtil.getWindowBounds(bottomSlideHost.context).height();
                    int[] iArr = new int[2];
                    view.getLocationInWindow(iArr);
                    // i2 is the gap from the view's bottom edge to the window's bottom, plus the
                    // current translation. Example: window height 2000, top at 1800 and height 150
                    // give a bottom of 1950 and a gap of 50; with a translation of 0, i2 is 50.
                    int height2 = iArr[1] + view.getHeight();
                    int translationY = height - height2;
                    float translationY2 = view.getTranslationY();
                    int i2 = translationY + ((int) translationY2);
                    int i3 = bottomSlideHost.requiredBottomInset;
                    // With enough room, the margin is left alone and only the applied inset is
                    // recorded.
                    if (i2 >= i3) {
                        bottomSlideHost.appliedBottomInset = i3;
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Without margin params, the method returns before appliedBottomInset is
                    // updated.
                    if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                        // layout params without margins cannot be adjusted
                        BarLogger logger = BottomSlideHost.logger;
                        return;
                    }
                    int i4 = bottomSlideHost.requiredBottomInset;
                    bottomSlideHost.appliedBottomInset = i4;
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    // The margin grows by the missing amount: required 80, gap 50 and an existing
                    // margin of 10 give 40.
                    int i5 = (i4 - i2) + marginLayoutParams.bottomMargin;
                    marginLayoutParams.bottomMargin = i5;
                    view.requestLayout();
                    return;
                }
                return;
            case 1:
                bottomSlideHost.showView();
                return;
            default:
                AnimatedSnackView animatedSnackView = bottomSlideHost.contentView;
                if (animatedSnackView != null) {
                    if (animatedSnackView.getParent() != null) {
                        // The view is made visible only while it is attached to a parent.
                        animatedSnackView.setVisibility(0);
                    }
                    if (animatedSnackView.getAnimationMode() != 1) {
                        // The start offset is the view's height plus its bottom margin, which puts
                        // it fully below its resting place.
                        int firstChildHeight = animatedSnackView.getHeight();
                        ViewGroup.LayoutParams layoutParams2 = animatedSnackView.getLayoutParams();
                        if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams bottomMargin = (ViewGroup.MarginLayoutParams) layoutParams2;
                            firstChildHeight += bottomMargin.bottomMargin;
                        }
                        // Setting the offset before the animator starts keeps the first frame from
                        // drawing the view at rest.
                        animatedSnackView.setTranslationY(firstChildHeight);

                        ValueAnimator valueAnimator = new ValueAnimator();
                        valueAnimator.setIntValues(firstChildHeight, 0);
                        valueAnimator.setInterpolator(bottomSlideHost.slideInterpolator);
                        valueAnimator.setDuration(bottomSlideHost.slideDuration);
                        valueAnimator.addListener(new SnackbarAnimatorListener(bottomSlideHost, 1));
                        valueAnimator.addUpdateListener(new SlideUpdateListener(bottomSlideHost, firstChildHeight));
                        valueAnimator.start();
                        return;
                    } else {
                        // Two animators, 0 to 1 and 0.8 to 1, each with its own interpolator, run
                        // together for fadeDuration; the first number given to SlideUpdateListener
                        // tells them apart.
                        ValueAnimator animator1 = ValueAnimator.ofFloat(0.0f, 1.0f);
                        animator1.setInterpolator(bottomSlideHost.fadeInterpolator);
                        animator1.addUpdateListener(new SlideUpdateListener(bottomSlideHost, 0, (byte) 0));
                        ValueAnimator animator2 = ValueAnimator.ofFloat(0.8f, 1.0f);
                        animator2.setInterpolator(bottomSlideHost.scaleInterpolator);
                        animator2.addUpdateListener(new SlideUpdateListener(bottomSlideHost, 1, (byte) 0));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(animator1, animator2);
                        animatorSet.setDuration(bottomSlideHost.fadeDuration);
                        animatorSet.addListener(new SnackbarAnimatorListener(bottomSlideHost, 3));
                        animatorSet.start();
                        return;
                    }
                }
        }
    }
}
