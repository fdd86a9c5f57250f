/*
 * Ends a shrink animation on the BaseTrashCleanFragment in owner.target by turning its clean
 * layout's shrink state off; any type other than 0 also shows the completion screen.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.github.lorvono.space.BaseTrashCleanFragment;

public final class ShrinkAnimationListener extends AnimatorListenerAdapter {
    public final TargetRef owner;
    public final int type;


    public ShrinkAnimationListener(TargetRef owner, int type) {

        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (type) {
            case 0:
                super.onAnimationEnd(animator);
                ((BaseTrashCleanFragment) owner.target).cleanLayout.setIsShrink(false);
                return;
            default:
                super.onAnimationEnd(animator);
                final BaseTrashCleanFragment mBaseTrashCleanFragment = (BaseTrashCleanFragment) owner.target;
                // Runs only while cleanView exists and the fragment is added, so a detached
                // fragment is left untouched; type 0 has no such check.
                if (mBaseTrashCleanFragment.cleanView != null && mBaseTrashCleanFragment.isAdded()) {
                    mBaseTrashCleanFragment.cleanLayout.setIsShrink(false);
                    mBaseTrashCleanFragment.showCleanComplete();
                }
        }
    }

}
