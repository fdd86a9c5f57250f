package app.core;

import android.view.animation.Animation;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;

// kind 0: the image viewer's menu finished fading out; the faded menu lets go of its animation
public final class HideAnimationListener implements Animation.AnimationListener {

    public final AceImageActivity activity;

    public final int kind;

    public HideAnimationListener(AceImageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.menuScrollView != null) {
            activity.menuScrollView.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
