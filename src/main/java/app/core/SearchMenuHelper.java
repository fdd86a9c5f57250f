package app.core;

import android.app.Activity;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

/** The search item of a toolbar's menu: its search view, the query listener and the menu it sits in. */
public class SearchMenuHelper {
    public final Activity activity;
    public final Toolbar toolbar;
    public final SearchView searchView;
    public final SearchView.OnQueryTextListener queryListener;
    public Menu menu;
    public boolean searchMode;

    public SearchMenuHelper(Activity activity, Toolbar toolbar, SearchView searchView, SearchView.OnQueryTextListener queryListener) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.searchView = searchView;
        this.queryListener = queryListener;
    }

    /** Leaving search mode collapses the expanded search view. */
    public void setSearchMode(boolean on) {
        this.searchMode = on;
        if (!on) {
            toolbar.collapseActionView();
        }
    }

    /** The activity fills the stored menu again, as after invalidateOptionsMenu. */
    public void rebuildMenu(Menu menu) {
        menu.clear();
        activity.onCreateOptionsMenu(menu);
    }
}
