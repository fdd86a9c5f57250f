package app.core;

import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;
import com.vallenix.fileexplorer.ui.view.OfficeToolBar;
import com.zalratec.office.system.IFind;

// A query submitted in the office viewer: the engine's find runs it, the tool bar shows the searching state
public final class QueryTextListener implements OfficeToolBar.QueryListener {

    public final OfficeViewerActivity activity;

    public QueryTextListener(OfficeViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryTextSubmit(String query) {
        if (activity.loader == null) {
            return;
        }
        IFind find = activity.loader.getFind();
        if (find != null) {
            activity.toolbar.setSearching(true);
            find.find(query);
        }
    }
}
