package app.core;

import android.content.Context;
import android.view.View;

/**
 * A screen's action-list state for MenuItemClickListener's default kind: the DisplayHelper that
 * shows the actions (made on first use), the anchor it drops from, and either one selected item or
 * the listener's own list.
 */
public class ListPresenter {
    public Context context;
    public boolean portrait;
    public boolean dismissed;
    public DisplayHelper orientationHelper;
    public boolean useSingleItem;
    public Object selectedItem;
    public View anchorView;

    public ListPresenter(Context context, boolean portrait, View anchorView) {
        this.context = context;
        this.portrait = portrait;
        this.anchorView = anchorView;
    }

    public static View getAnchorView(ListPresenter presenter) {
        return presenter.anchorView;
    }
}
