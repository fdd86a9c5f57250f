package app.core;

import android.graphics.drawable.Drawable;

/** A cached icon and its kind: KIND_APP_FOLDER for a folder an app owns, KIND_APK for an APK file. */
public final class ThumbnailEntry {
    public static final int KIND_APP_FOLDER = 4;
    public static final int KIND_APK = 6;
    public final int kind;
    public final Drawable drawable;

    public ThumbnailEntry(int kind, Drawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }
}
