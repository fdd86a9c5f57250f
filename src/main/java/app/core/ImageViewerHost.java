package app.core;

import android.app.Activity;

/** The image viewer screen behind a dialog opened over an image. */
public final class ImageViewerHost {
    public final Activity activity;

    public ImageViewerHost(Activity activity) {
        this.activity = activity;
    }
}
