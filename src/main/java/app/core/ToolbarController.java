package app.core;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallenix.fileexplorer.MainActivity;

/**
 * The main screen's toolbar: the search action, the path bar with its history, an open popup,
 * and the window tabs it mirrors.
 */
public final class ToolbarController {
    public final MainActivity activity;
    public final TextView pathBar;
    public MenuItem searchMenuItem;
    public PlayListManager pathHistory = new PlayListManager();
    public PopupWindow popup;

    public ToolbarController(MainActivity activity, TextView pathBar) {
        this.activity = activity;
        this.pathBar = pathBar;
    }

    public boolean isSearchExpanded() {
        return searchMenuItem != null && searchMenuItem.isActionViewExpanded();
    }

    /** Shows the current path (an app page by its name, a server's without its login) and redraws the window tabs' titles. */
    public void refreshTabs() {
        String name = PathUtils.getPageName(activity.getCurrentPath());
        pathBar.setText(name != null ? name : PathUtils.toDisplayPath(activity.getCurrentPath()));
        HomeTabController strip = activity.tabBar.tabStrip;
        if (strip != null) {
            for (int i = 0; i < strip.tabLayout.getTabCount(); i++) {
                Object tag = strip.tabLayout.getTabAt(i).getTag();
                if (tag instanceof TabItemController) {
                    ((TabItemController) tag).update();
                }
            }
        }
    }

    /** Drops a closed window's tab, then shows the current window. */
    public void removeTabAt(int index) {
        HomeTabController strip = activity.tabBar.tabStrip;
        if (strip != null && index >= 0 && index < strip.tabLayout.getTabCount()) {
            strip.tabLayout.removeTabAt(index);
        }
        activity.showWindow(activity.getTabManager().getCurrentIndex());
        refreshTabs();
    }
}
