package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View helpers for shared-element transitions and insets.
 */
public final class ViewInsets {

    private ViewInsets() {
    }

    public static void setTransitionName(View view, String transitionName) {
        ViewCompat.setTransitionName(view, transitionName);
    }

    /** The view's elevation plus translation Z. */
    public static float getZ(View view) {
        return ViewCompat.getZ(view);
    }

    public static void setInsetsListener(View view, androidx.core.view.OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
