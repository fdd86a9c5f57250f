package app.core;

import android.graphics.drawable.Drawable;

/** Keeps the folder icon ThumbnailManager loaded for a shortcut. */
public final class FolderIconLoader implements MenuController {
    public Drawable icon;

    @Override
    public void onIconLoaded(String key, Drawable icon) {
        this.icon = icon;
    }
}
