package app.core;

import android.graphics.drawable.Drawable;

/**
 * Told by ThumbnailManager when a folder cover that was not cached has loaded: the search page's
 * rows are rebound on the main thread so the row waiting for it shows the cover.
 */
public final class CoverLoadedCallback implements MenuController {
    public final VariantHolder2 binder;
    public final int kind;

    public CoverLoadedCallback(VariantHolder2 binder, int kind) {
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public void onIconLoaded(String key, Drawable icon) {
        SearchPage page = (SearchPage) binder.fourth;
        AppExecutors.post(page.adapter::notifyDataSetChanged);
    }
}
