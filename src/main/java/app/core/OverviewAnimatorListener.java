/*
 * One listener class serves two animations of the media overview view, told apart by mode. Mode 0
 * belongs to the data animation: its start makes sure the view's valueAnimator runs, and its end
 * applies values queued in the view. Any other mode belongs to the flip animation: its start
 * toggles the flipped flag and sets the angle range, and its end posts the flip runnable again
 * after flipDelay. Cancel and repeat do nothing in either mode.
 */
package app.core;

import android.animation.Animator;

import com.vallenix.fileexplorer.feature.cleaner.ui.viewholder.AceAnalysisResultMediaOverview;

public final class OverviewAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final AceAnalysisResultMediaOverview overview;

    public OverviewAnimatorListener(AceAnalysisResultMediaOverview aceAnalysisResultMediaOverview, int i) {
        this.mode = i;
        this.overview = aceAnalysisResultMediaOverview;
    }

    private final void onCancelAnimation(Animator animator) {
    }

    private final void onEndAnimation(Animator animator) {
    }

    private final void onRepeatAnimation(Animator animator) {
    }

    private final void onStartAnimation(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        int i = this.mode;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.mode;
        AceAnalysisResultMediaOverview aceAnalysisResultMediaOverview = this.overview;
        switch (i) {
            case 0:
                // A null pendingValues means no data is queued, so the end changes nothing;
                // otherwise the queued progress becomes current before setData runs with the
                // queued values and options.
                int[] values = aceAnalysisResultMediaOverview.pendingValues;
                if (values != null) {
                    aceAnalysisResultMediaOverview.currentProgress = aceAnalysisResultMediaOverview.pendingProgress;
                    aceAnalysisResultMediaOverview.setData(values, aceAnalysisResultMediaOverview.pendingOptions, -1);
                    return;
                }
                return;
            default:
                int defaultMode = AceAnalysisResultMediaOverview.DEFAULT_MODE;
                // postDelayed counts flipDelay in milliseconds, and the runnable runs on the
                // view's handler.
                aceAnalysisResultMediaOverview.handler.postDelayed(aceAnalysisResultMediaOverview.flipRunnable, aceAnalysisResultMediaOverview.flipDelay);
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        int i = this.mode;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int i = this.mode;
        AceAnalysisResultMediaOverview aceAnalysisResultMediaOverview = this.overview;
        switch (i) {
            case 0:
                // Skips start when the animator is already running, so a repeated start
                // notification does not call it again.
                if (!aceAnalysisResultMediaOverview.valueAnimator.isRunning()) {
                    aceAnalysisResultMediaOverview.valueAnimator.start();
                    return;
                }
                return;
            default:
                // Example: with flipped false the angles run from 0 to 180 and flipped becomes
                // true; the next flip runs from 180 to 360 and sets it back to false.
                boolean wasFlipped = aceAnalysisResultMediaOverview.flipped;
                if (wasFlipped) {
                    aceAnalysisResultMediaOverview.startAngle = 180.0f;
                    aceAnalysisResultMediaOverview.endAngle = 360.0f;
                } else {
                    aceAnalysisResultMediaOverview.startAngle = 0.0f;
                    aceAnalysisResultMediaOverview.endAngle = 180.0f;
                }
                aceAnalysisResultMediaOverview.flipped = !wasFlipped;
                return;
        }
    }
}
