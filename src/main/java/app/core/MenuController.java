package app.core;

import android.graphics.drawable.Drawable;

/** Told when ThumbnailManager has loaded an icon that was not cached yet. */
public interface MenuController {
    void onIconLoaded(String key, Drawable icon);
}
