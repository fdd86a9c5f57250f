package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Work done when a view property animation ends; the mode picks it. Mode 2 (target a TypedDelegate
 * whose extra is an ActionModeHost): the action mode bar has faded out, so it is hidden, the fade
 * is forgotten and the content is laid out again.
 */
public final class AnimationEndListener implements ViewPropertyAnimatorListener {
    public final Object target;
    public final int mode;

    public AnimationEndListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        if (mode == 2) {
            ActionModeHost host = (ActionModeHost) ((TypedDelegate) target).extra;
            host.actionModeView.setVisibility(View.GONE);
            if (host.fadeAnim != null) {
                host.fadeAnim.setListener(null);
            }
            host.fadeAnim = null;
            ViewCompat.requestApplyInsets(host.subDecor);
        }
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
