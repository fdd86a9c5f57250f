package app.core;

import android.graphics.drawable.Drawable;

/**
 * Told when an icon ThumbnailManager did not have cached has loaded. Kind 2: the file grid of a
 * MultiRoleHolder (type 18), whose rows are bound again so the row with that icon key shows it.
 */
public final class ImageCallback implements MenuController {
    public final MultiRoleHolder holder;
    public final int kind;

    public ImageCallback(MultiRoleHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onIconLoaded(String key, Drawable icon) {
        ((FileListAdapter) holder.third).notifyDataSetChanged();
    }
}
