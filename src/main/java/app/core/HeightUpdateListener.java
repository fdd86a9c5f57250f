package app.core;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.caldevia.file.manager.R;
import com.github.lorvono.space.BaseTrashCleanFragment;

/**
 * Shrinks the cleaner's circle view as an animation runs: kind 0 down to the collapsed header
 * height (R.dimen.d1), kind 1 away entirely. The list below follows through topOffset.
 */
public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TargetRef helper;
    public final int startHeight;
    public final int kind;

    public HeightUpdateListener(TargetRef helper, int startHeight, int kind) {
        this.helper = helper;
        this.startHeight = startHeight;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BaseTrashCleanFragment fragment = (BaseTrashCleanFragment) helper.target;
        if (fragment.cleanView == null) {
            return;
        }
        float fraction = animation.getAnimatedFraction();
        int endHeight = kind == 0 ? (int) fragment.getResources().getDimension(R.dimen.d1) : 0;
        int height = (int) (startHeight - (startHeight - endHeight) * fraction);
        ViewGroup.LayoutParams params = fragment.cleanView.getLayoutParams();
        params.height = height;
        fragment.cleanView.setLayoutParams(params);
        helper.animating = fraction < 1f;
    }
}
