package app.core;

import android.view.View;

/**
 * A row whose input view gets the focus back when its bound item loses it, and whose state
 * refreshes when the item gains it.
 */
public abstract class ItemBinderHost {
    public View inputView;

    public abstract void refreshState();
}
