package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.github.talroro.M3PlayerActivity;

/**
 * Work done when an animation ends; the mode picks it. Mode 8: the video player's controls have
 * faded out, so its overlay is hidden and made opaque again for next time. Mode 2 (a view property
 * animation; target a TypedDelegate whose extra is an ActionModeHost): the action mode bar has
 * faded out, so it is hidden, the fade is forgotten and the content is laid out again.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter implements ViewPropertyAnimatorListener {
    public final Object target;
    public final int mode;

    public AnimationEndListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (mode == 8) {
            M3PlayerActivity player = (M3PlayerActivity) ((DialogCallback) target).host;
            player.overlayView.setVisibility(View.GONE);
            player.overlayView.setAlpha(1.0f);
        }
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
