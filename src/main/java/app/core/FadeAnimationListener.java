package app.core;

import android.view.View;
import android.view.animation.Animation;

import com.github.lorvono.space.BaseTrashCleanFragment;

/** Kind 3: once the size fades in, the selected-size line below it shows too. */
public final class FadeAnimationListener implements Animation.AnimationListener {
    public final BaseTrashCleanFragment fragment;
    public final int kind;

    public FadeAnimationListener(BaseTrashCleanFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (kind == 3 && fragment.cleanLayout != null && !fragment.isScanning()) {
            fragment.cleanLayout.getSelectedSize().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
