/*
 * Fills a ValueAnimatorBuilder with four value arrays, one of Integers and three of Floats, each
 * paired with the same six positions, and returns the builder's result.
 */
package app.core;

import android.animation.ValueAnimator;

public final class WiggleAnimator extends xt0 {
    public final int repeatCount;

    public WiggleAnimator(int repeatCount) {
        super(1);
        this.repeatCount = repeatCount;
    }

    @Override
    public ValueAnimator d() {
        // Each value array below has six entries, one per position in this order. The positions
        // 0.5 and 0.51 are only a hundredth apart.
        float[] keyFramePositions = {0.0f, 0.25f, 0.5f, 0.51f, 0.75f, 1.0f};

        ValueAnimatorBuilder builder = new ValueAnimatorBuilder(this);

        // These values fall from 0 to -360 in roughly -90 steps. Between 0.5 and 0.51 they change
        // by only 1.
        Integer[] rotationValues =
                {
                        0,
                        -90,
                        -179,
                        -180,
                        -270,
                        -360
                };
        builder.e(keyFramePositions, UUIDHelper.u, rotationValues);

        Float[] translationValues =
                {
                        0f,
                        0.75f,
                        0.75f,
                        0.75f,
                        0f,
                        0f,
                };

        builder.d(
                keyFramePositions,
                UUIDHelper.w,
                translationValues);

        // This array stays at 0 until 0.25, reaches 0.75 by 0.5, holds there through 0.75, and
        // returns to 0 at the end.
        Float[] alphaValues =
                {
                        0f,
                        0f,
                        0.75f,
                        0.75f,
                        0.75f,
                        0f,
                };
        builder.d(
                keyFramePositions,
                UUIDHelper.x,
                alphaValues);

        // This array dips to 0.5 at 0.25 and again at 0.75, returning to 1 at 0.5 and at the end:
        // two dips per pass.
        Float[] scaleValues =
                {
                        1f,
                        0.5f,
                        1f,
                        1f,
                        0.5f,
                        1f,
                };
        builder.d(
                keyFramePositions,
                UUIDHelper.z,
                scaleValues);

        builder.a = 1800;
        builder.c(keyFramePositions);
        // A negative repeatCount is stored as 0.
        builder.b = (this.repeatCount >= 0) ? this.repeatCount : 0;
        return builder.a();
    }

}
