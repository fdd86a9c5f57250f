package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.github.talroro.M3PlayerActivity;

/**
 * Work done when an animation ends; the mode picks it. Mode 8: the video player's controls have
 * faded out, so its overlay is hidden and made opaque again for next time.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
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
}
