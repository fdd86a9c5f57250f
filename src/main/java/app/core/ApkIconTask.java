package app.core;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads an APK's icon off the main thread into a view (kind 7: the XAPK install dialog's icon;
 * an XAPK bundle has no icon of its own, so its placeholder stays).
 */
public final class ApkIconTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Activity activity;
    public final String path;
    public final ImageView view;

    public ApkIconTask(int kind, Object owner, Activity activity, String path, ImageView view) {
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
        this.path = path;
        this.view = view;
    }

    @Override
    public void run() {
        final Drawable icon = new ApkIconRequest(path).load(activity);
        if (icon != null) {
            activity.runOnUiThread(() -> view.setImageDrawable(icon));
        }
    }
}
