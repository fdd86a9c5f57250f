package app.core;

import android.graphics.Bitmap;

/** One finding a reminder notification can tell of: whether there is one now, its picture, text and key. */
public abstract class CleanerItem {
    /** Measures the finding; true when it is worth a notification. Runs off the main thread. */
    public abstract boolean isAvailable();

    public abstract Bitmap getIcon();

    public abstract CharSequence getText();

    public abstract String getKey();
}
