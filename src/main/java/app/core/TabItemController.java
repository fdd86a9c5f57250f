package app.core;

import android.view.View;
import android.widget.TextView;

import com.vallenix.fileexplorer.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.caldevia.file.manager.R;

/**
 * Binds one tab of the main screen's tab strip (custom view j3) to its window: the tab shows the
 * window's folder name, and a click on it shows that window.
 */
public final class TabItemController implements View.OnClickListener {
    public final HomeTabController strip;
    public final TabLayout.Tab tab;
    public final WindowItem window;

    public TabItemController(HomeTabController strip, TabLayout.Tab tab, WindowItem window) {
        this.strip = strip;
        this.tab = tab;
        this.window = window;
    }

    public void attach() {
        tab.setTag(this);
        View view = tab.getCustomView();
        if (view != null) {
            view.setOnClickListener(this);
        }
        update();
    }

    /**
     * Shows the window's page name (PathUtils.getDisplayName): the app page's, the folder's, or the whole path at a
     * root; a web page's window shows the title its page reported (BrowserTab.updateTitle names its entry).
     */
    public void update() {
        View view = tab.getCustomView();
        TextView name = view == null ? null : (TextView) view.findViewById(R.id.txt_name);
        if (name != null && window.path != null) {
            MainActivity main = strip.activity instanceof MainActivity ? (MainActivity) strip.activity : null;
            int index = main == null ? -1 : main.getWindowList().indexOf(window);
            Object page = index >= 0 && index < main.tabs.size() ? main.tabs.get(index) : null;
            name.setText(page instanceof BrowserTab && ((BrowserTab) page).currentFile != null
                    ? ((BrowserTab) page).currentFile.getName() : PathUtils.getDisplayName(window.path));
        }
    }

    public void onUnselected() {
        View view = tab.getCustomView();
        if (view != null) {
            view.setSelected(false);
        }
    }

    @Override
    public void onClick(View view) {
        view.setSelected(true);
        if (strip.activity instanceof MainActivity) {
            MainActivity activity = (MainActivity) strip.activity;
            int index = activity.getWindowList().indexOf(window);
            if (index >= 0 && index != activity.getWindowList().getCurrentIndex()) {
                activity.showWindow(index);
            }
        }
    }
}
