package app.core;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;

/**
 * The image viewer as the picture actions see it. Kind 1 (its secondaryCallback) is what the
 * delete confirmation hands on: the delete of the current picture runs in BackgroundTask3 kind 1
 * against this viewer, and its dismiss leaves the viewer free to load again.
 */
public final class ImageActivityCallback {
    public final AceImageActivity activity;
    public final int kind;

    public ImageActivityCallback(AceImageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
