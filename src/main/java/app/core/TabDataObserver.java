package app.core;

import android.database.DataSetObserver;

/** The editor's pages changed: the tab strip follows. */
public final class TabDataObserver extends DataSetObserver {
    public final TabPagerController controller;
    public final int kind;

    public TabDataObserver(TabPagerController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        controller.refreshTabs();
    }
}
