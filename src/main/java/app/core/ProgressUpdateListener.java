package app.core;

import android.animation.ValueAnimator;

import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;
import com.vallenix.fileexplorer.feature.activity.notifypages.AceCompleteView;

/**
 * Kind 0, the result page's check mark (AceCompleteView): the animated value, 0 to 2, is its
 * progress. Kind 1 watches the splash's ad wait: once the ad has loaded the wait is ended at once,
 * so the splash listener goes on without waiting for the whole load time.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ProgressUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 0) {
            AceCompleteView view = (AceCompleteView) target;
            view.progress = (Float) animation.getAnimatedValue();
            view.invalidate();
        } else if (kind == 1 && ((AceFirstActivity) target).adLoaded && animation.isRunning()) {
            animation.removeUpdateListener(this);
            animation.end();
        }
    }
}
