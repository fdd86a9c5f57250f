package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.vallenix.fileexplorer.ui.navigation.PremiumHeaderUiState$Mode;

/**
 * The drawer header's attention animation: kind 0 nudges the arrow of a non-member's header a few
 * times and posts kind 1, which puts the arrow and text back at rest.
 */
public final class PremiumHeaderRunnable implements Runnable {
    public final NavigationMenu menu;
    public final int kind;

    public PremiumHeaderRunnable(NavigationMenu menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final void run() {
        NavigationMenu menu = this.menu;
        if (this.kind != 0) {
            menu.resetAnimation();
            return;
        }
        if (menu.premiumArrow == null || menu.headerState == null || menu.headerState.mode == PremiumHeaderUiState$Mode.MEMBER) {
            return;
        }
        float shift = 6 * menu.activity.getResources().getDisplayMetrics().density;
        ObjectAnimator nudge = ObjectAnimator.ofFloat(menu.premiumArrow, "translationX", 0f, shift, 0f, shift, 0f);
        nudge.setDuration(1200L);
        AnimatorSet set = new AnimatorSet();
        set.play(nudge);
        menu.headerAnimator = set;
        set.start();
        menu.headerLayout.postDelayed(menu.resetRunnable, 1500L);
    }
}
