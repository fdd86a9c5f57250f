/*
 * Animator listener for a BottomSlideHost whose animationType picks the behaviour. At animation
 * start, type 1 fades the content layout's views a and b in and type 2 fades them out; other types
 * add nothing. At animation end, types 0 and 2 report the host hidden, and type 1 and all others
 * report it shown.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    public final int animationType;
    public final BottomSlideHost snackbar;

    public SnackbarAnimatorListener(BottomSlideHost snackbar, int i, int type) {
        this.animationType = type;
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.animationType) {
            case 1:
                BottomSlideHost host = snackbar;
                SnackbarContentLayout snackbarContentLayout = host.contentLayout;
                int totalDuration = host.showDuration;
                int fadeDuration = host.fadeInDuration;
                snackbarContentLayout.a.setAlpha(0.0f);
                long duration = fadeDuration;
                // The delay makes the fade end exactly when showDuration does: with showDuration
                // 250 and fadeInDuration 180, the fade starts at 70 and ends at 250.
                // fadeInDuration must not exceed showDuration, since ViewPropertyAnimator rejects
                // a negative start delay.
                long startDelay = totalDuration - fadeDuration;
                snackbarContentLayout.a.animate().alpha(1.0f).setDuration(duration).setInterpolator(snackbarContentLayout.c).setStartDelay(startDelay).start();
                // View b is faded only when it is VISIBLE (0), so a hidden b keeps its alpha.
                if (snackbarContentLayout.b.getVisibility() == 0) {
                    snackbarContentLayout.b.setAlpha(0.0f);
                    snackbarContentLayout.b.animate().alpha(1.0f).setDuration(duration).setInterpolator(snackbarContentLayout.c).setStartDelay(startDelay).start();
                }
                return;
            case 2:
                BottomSlideHost host2 = snackbar;
                SnackbarContentLayout snackbarContentLayout2 = host2.contentLayout;
                int fadeOutDuration = host2.fadeOutDuration;
                // Fade-out starts from full opacity with no delay, so it runs over the first
                // fadeOutDuration milliseconds after the host's animation starts.
                snackbarContentLayout2.a.setAlpha(1.0f);
                long duration2 = fadeOutDuration;
                snackbarContentLayout2.a.animate().alpha(0.0f).setDuration(duration2).setInterpolator(snackbarContentLayout2.c).setStartDelay(0L).start();
                if (snackbarContentLayout2.b.getVisibility() == 0) {
                    snackbarContentLayout2.b.setAlpha(1.0f);
                    snackbarContentLayout2.b.animate().alpha(0.0f).setDuration(duration2).setInterpolator(snackbarContentLayout2.c).setStartDelay(0L).start();
                    return;
                }
                return;
            default:
                // AnimatorListenerAdapter's method is empty, so type 0 and unknown types add
                // nothing at start.
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.animationType) {
            case 0:
                snackbar.onHidden();
                return;
            case 1:
                snackbar.onShown();
                return;
            case 2:
                snackbar.onHidden();
                return;
            default:
                snackbar.onShown();
                return;
        }
    }

    public SnackbarAnimatorListener(BottomSlideHost snackbar, int type) {
        this.animationType = type;
        this.snackbar = snackbar;
    }
}
