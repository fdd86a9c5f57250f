/*
 * Applies one computed animation value per frame to a single View property chosen by an index, and
 * reports whether the animation should continue.
 */
package app.core;

import android.view.View;

public final class ViewPropertyAnimation extends BaseAnimation {
    public final int property;

    public ViewPropertyAnimation(int i) {
        super();
        this.property = i;
    }

    /**
     * Codes 0 to 8 map to alpha, elevation, rotation, rotation X, rotation Y, scale X, scale Y,
     * translation X and translation Y. Any other value, including negatives, sets translation Z.
     * The returned flag is keepRunning from the base class, not anything the setters decide.
     */
    @Override
    public final boolean updateView(float f, long j, View view, AnimationFrame animationFrame) {
        switch (this.property) {
            case 0:
                view.setAlpha(computeValue(f, j, view, animationFrame));
                break;
            case 1:
                view.setElevation(computeValue(f, j, view, animationFrame));
                break;
            case 2:
                view.setRotation(computeValue(f, j, view, animationFrame));
                break;
            case 3:
                view.setRotationX(computeValue(f, j, view, animationFrame));
                break;
            case 4:
                view.setRotationY(computeValue(f, j, view, animationFrame));
                break;
            case 5:
                view.setScaleX(computeValue(f, j, view, animationFrame));
                break;
            case 6:
                view.setScaleY(computeValue(f, j, view, animationFrame));
                break;
            case 7:
                view.setTranslationX(computeValue(f, j, view, animationFrame));
                break;
            case 8:
                view.setTranslationY(computeValue(f, j, view, animationFrame));
                break;
            default:
                view.setTranslationZ(computeValue(f, j, view, animationFrame));
                break;
        }
        return this.keepRunning;
    }
}
