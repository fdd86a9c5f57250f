/*
 * Static helpers that construct the platform WindowInsetsAnimation and its Bounds, types present
 * from Android 11 (API 30). doNothing has an empty body.
 */
package app.core;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimationFactory {
    public static void doNothing() {
    }

    public static WindowInsetsAnimation.Bounds newBounds(Insets lowerBounds, Insets upperBounds) {
        return new WindowInsetsAnimation.Bounds(lowerBounds, upperBounds);
    }

    public static WindowInsetsAnimation newAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
