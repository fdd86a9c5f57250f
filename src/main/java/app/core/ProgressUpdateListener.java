package app.core;

import android.animation.ValueAnimator;

import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;

/**
 * Watches the splash's ad wait (kind 1): once the ad has loaded the wait is ended at once, so the
 * splash listener goes on without waiting for the whole load time.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AceFirstActivity activity;
    public final int kind;

    public ProgressUpdateListener(AceFirstActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 1 && activity.adLoaded && animation.isRunning()) {
            animation.removeUpdateListener(this);
            animation.end();
        }
    }
}
