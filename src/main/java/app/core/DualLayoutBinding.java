/*
 * Pairs a top and a bottom ConstraintLayout in one binding, and the top one serves as the root.
 */
package app.core;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualLayoutBinding {

    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout topLayout;

    public DualLayoutBinding(ConstraintLayout topLayout, ConstraintLayout bottomLayout) {
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }

    public View getRoot() {
        // Only the top layout is returned, so callers must reach bottomLayout through the field.
        return topLayout;
    }
}
