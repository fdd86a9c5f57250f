/*
 * Applies a progress value to a LottieDrawable in one of three ways chosen by mode. Modes 0 and 1
 * need a loaded composition; until one exists they queue a copy of themselves on the drawable's g
 * list and return. Mode 2 passes progress straight to r.
 */
package app.core;

import com.airbnb.lottie.LottieDrawable;

public final class LottieFrameUpdater implements FrameTask {
    public final int mode;
    public final LottieDrawable composition;
    public final float progress;

    public LottieFrameUpdater(LottieDrawable composition, float progress, int _mode) {
        this.mode = _mode;
        this.composition = composition;
        this.progress = progress;
    }

    @Override
    public final void run() {
        final float progress = this.progress;
        final LottieDrawable lottieDrawable = this.composition;
        switch (this.mode) {
            case 0:
                // The queued copy carries the same progress and mode, so running it later repeats
                // this step once a composition is set.
                if (lottieDrawable.composition == null) {
                    lottieDrawable.g.add(new LottieFrameUpdater(lottieDrawable, progress, 0));
                    return;
                }
                FrameAnimator frameAnimator = lottieDrawable.animator;
                AnimationComposition animationComposition = lottieDrawable.composition;
                float startFrame = animationComposition.startFrame;
                // LerpUtils.lerp maps progress between the composition's start and end frames, and
                // the result is set on the animator together with its current frame.
                frameAnimator.setFrame(frameAnimator.frame, LerpUtils.lerp(startFrame, animationComposition.endFrame, progress));
                return;
            case 1:
                if (lottieDrawable.composition == null) {
                    lottieDrawable.g.add(new LottieFrameUpdater(lottieDrawable, progress, 1));
                    return;
                }
                // The int cast truncates the mapped frame toward zero before it goes to p.
                lottieDrawable.p((int) LerpUtils.lerp(lottieDrawable.composition.startFrame, lottieDrawable.composition.endFrame, progress));
                return;
            default:
                lottieDrawable.r(progress);
        }
    }
}
