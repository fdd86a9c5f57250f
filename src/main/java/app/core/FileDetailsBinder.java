package app.core;

import android.app.Activity;
import android.view.View;

/** The details view of a gallery item, filled by TaskRunnable kind 5. */
public final class FileDetailsBinder {
    public final View view;
    public final Activity activity;
    public final GalleryItem item;

    public FileDetailsBinder(View view, Activity activity, GalleryItem item) {
        this.view = view;
        this.activity = activity;
        this.item = item;
    }
}
