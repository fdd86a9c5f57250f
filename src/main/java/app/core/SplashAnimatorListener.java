package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.github.ads.AdUnits;
import com.github.ads.LoadStatus;
import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;

/**
 * The end of the splash wait (mode 0, as in MultiAnimatorListener): shows the opening ad when
 * one loaded, otherwise opens the main screen. A skipped ad opens the main screen too.
 */
public final class SplashAnimatorListener extends AnimatorListenerAdapter implements AdShowCallback {
    public final AceFirstActivity target;
    public final int mode;

    public SplashAnimatorListener(AceFirstActivity target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AceFirstActivity aceFirstActivity = target;
        // When launchTimes is 0, no ad is tried and the activity navigates at once.
        if (aceFirstActivity.launchTimes != 0) {
            AdLoader loader = aceFirstActivity.interstitialAd;
            // If loading has not reported SUCCESS but the loader already holds a ready ad,
            // the status is raised to PARALLEL_SUCCESS so that the ad still shows.
            if (aceFirstActivity.loadStatus != LoadStatus.SUCCESS && loader != null && loader.hasReadyAd()) {
                aceFirstActivity.loadStatus = LoadStatus.PARALLEL_SUCCESS;
            }
            AnimatorAdapter.logAdStatus(AdUnits.UNIT_INTERS_OPEN, aceFirstActivity.loadStatus);
            LoadStatus loadStatus = aceFirstActivity.loadStatus;
            if (loadStatus != LoadStatus.SUCCESS && loadStatus != LoadStatus.PARALLEL_SUCCESS) {
                aceFirstActivity.shouldNavigate = true;
                aceFirstActivity.openMainActivity();
            } else if (loader != null) {
                loader.show(this);
            } else {
                aceFirstActivity.shouldNavigate = true;
                aceFirstActivity.openMainActivity();
            }
        } else {
            aceFirstActivity.shouldNavigate = true;
            aceFirstActivity.openMainActivity();
        }
        Animator animator2 = aceFirstActivity.progressAnimator;
        if (animator2 == null) {
            return;
        }
        // Listeners are removed first because cancel() would otherwise deliver cancel and
        // end callbacks to them.
        animator2.removeAllListeners();
        aceFirstActivity.progressAnimator.cancel();
    }

    /** No ad was shown: the main screen opens now, or on resume if the splash is paused. */
    @Override
    public void onSkipped() {
        target.shouldNavigate = true;
        if (!target.isFinishing()) {
            target.openMainActivity();
        }
    }
}
