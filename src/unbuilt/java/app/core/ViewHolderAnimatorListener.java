/*
 * Finishes one half of a change animation. Mode 0 finishes the old holder and any other mode
 * finishes the new one; each clears the animator's listener, restores the view's alpha to 1 and
 * both translations to 0, reports the holder finished, drops it from pending, and lets the
 * animator check whether all work is done.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewHolderAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final DefaultItemAnimator holder;
    public final ChangeInfo info;
    public final ViewPropertyAnimator animator;
    public final View view;

    public ViewHolderAnimatorListener(DefaultItemAnimator holder, ChangeInfo changeInfo,
                           ViewPropertyAnimator animator, View view, int mode) {
        super();
        this.mode = mode;
        this.holder = holder;
        this.info = changeInfo;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
      final int mode = this.mode;
      final ChangeInfo info = this.info;
      final DefaultItemAnimator holder = this.holder;
      final View view = this.view;
      final ViewPropertyAnimator animator = this.animator;
      switch (mode) {
      case 0:
         // Clearing the listener first keeps the reused ViewPropertyAnimator from calling this
         // listener again on its next animation.
         animator.setListener(null);
         view.setAlpha(1);
         view.setTranslationX(0);
         view.setTranslationY(0);
         holder.dispatchFinished(info.oldHolder);
         holder.pending.remove(info.oldHolder);
         holder.checkFinished();
         return;
      default:
         animator.setListener(null);
         view.setAlpha(1);
         view.setTranslationX(0);
         view.setTranslationY(0);
         holder.dispatchFinished(info.newHolder);
         holder.pending.remove(info.newHolder);
         holder.checkFinished();
         return;
      }
   }

    @Override
    public void onAnimationStart(final Animator animation) {
        // Nothing to prepare when the animation starts.
    }
}
