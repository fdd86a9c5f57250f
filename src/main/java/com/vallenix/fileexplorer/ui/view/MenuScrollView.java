/*
 * A scroll view that hosts a MenuPanel. The first call to showMenu builds the panel and its
 * vertical content layout, and later calls reuse it. The content goes inside the child whose id is
 * panelViewId, or directly into this view when no such child exists. setPanelViewId and
 * setShowIcon only affect that first build, because the panel is never rebuilt.
 */
package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.core.ActionMenuItem;
import app.core.CommonUtils;
import app.core.MenuPanel;

import com.caldevia.file.manager.R;

public class MenuScrollView extends AceBaseScrollView {
    public MenuPanel menuHolder;
    public boolean showIcon;
    public int panelViewId;
    public final Context context;

    public MenuScrollView(Context context) {
        super(context);
        // Each constructor sets this default host id; setPanelViewId can replace it before the
        // first showMenu.
        panelViewId = R.id.extra_edit_layout;
        this.context = context;
    }

    public MenuScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelViewId = R.id.extra_edit_layout;
        this.context = context;
    }

    public MenuScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        panelViewId = R.id.extra_edit_layout;
        this.context = context;
    }

    public final void showMenu(ActionMenuItem menu, MenuItem.OnMenuItemClickListener listener) {
        if (menuHolder == null) {
            MenuPanel holder = new MenuPanel(context, true);
            holder.showIcon = true;
            holder.contentLayout =
                    new LinearLayout(holder.context);
            holder.contentLayout.setOrientation(LinearLayout.VERTICAL);
            CommonUtils.isLargeScreen();
            menuHolder = holder;
            // This view's own showIcon setting replaces the true value that was set on the holder
            // just above.
            menuHolder.showIcon = showIcon;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View extraLayout = this.findViewById(panelViewId);
            // The host child found by panelViewId must be a LinearLayout, because of this cast.
            if (extraLayout != null) {
                ((LinearLayout) extraLayout).addView(menuHolder.contentLayout, params);
            } else {
                this.addView(menuHolder.contentLayout, params);
            }
        }
        // The listener is attached to the menu item on every call, so each menu shown carries the
        // listener it was passed with.
        menu.clickListener = listener;
        menuHolder.show(menu, true);
    }

    public void setPanelViewId(int panelViewId) {
        this.panelViewId = panelViewId;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

}
