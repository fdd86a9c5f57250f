package app.core;

import android.graphics.drawable.Drawable;

/** A file with the icon to show for it (an APK's app icon), as FileInfoLoader reads it. */
public class FileInfo {
    public final String path;
    private final Drawable icon;

    public FileInfo(String path, Drawable icon) {
        this.path = path;
        this.icon = icon;
    }

    public Drawable getIcon() {
        return this.icon;
    }
}
