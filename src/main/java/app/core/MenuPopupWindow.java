package app.core;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/** The note editor's overflow menu, dropped from its anchor (the menu button when present). */
public final class MenuPopupWindow extends PopupWindow {
    public Context context;
    public View anchorView;
    public boolean hasAnchorView;
    public PopupMenuAdapter adapter;

    public void show() {
        if (anchorView != null) {
            showAsDropDown(anchorView);
        }
    }
}
