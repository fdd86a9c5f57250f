package app.core;

import android.widget.ListView;

import java.util.LinkedList;

/** A folder list of a content-select panel: the entries shown (DataBuffer) and their list view. */
public final class BrowserPanel {
    public final LinkedList items = new LinkedList();
    public final ListView listView;

    public BrowserPanel(ListView listView) {
        this.listView = listView;
    }
}
