package com.vallenix.fileexplorer.feature.image;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * The image screen's slide-up panel: while it is expanded, back collapses it
 * (ActivityBackPressedCallback kind 12).
 */
public final class ImagePanelController {

    public final ComponentActivity activity;

    public final View panel;

    public boolean expanded;

    public boolean animating;

    public ImagePanelController(ComponentActivity activity, View panel) {
        this.activity = activity;
        this.panel = panel;
    }

    // Slides the panel down out of sight, then hides it
    public void collapse() {
        animating = true;
        panel.animate().translationY(panel.getHeight()).withEndAction(() -> {
            panel.setVisibility(View.GONE);
            animating = false;
        }).start();
    }
}
