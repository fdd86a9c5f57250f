package app.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * The popup of an action bar's overflow items, anchored at the overflow button.
 */
public final class OverflowPopup extends MenuPopupHelper {
    public final View anchorView;

    public OverflowPopup(Context context, MenuBuilder menu, View anchorView) {
        super(context, menu, anchorView, true, androidx.appcompat.R.attr.actionOverflowMenuStyle);
        this.anchorView = anchorView;
    }

    /** Shows the popup at the offsets; the title is not shown. */
    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        if (useOffsets) {
            show(x, y);
        } else {
            show();
        }
    }
}
