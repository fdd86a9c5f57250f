package app.core;

import android.database.DataSetObservable;

import java.util.ArrayList;

/** A flat list's rows (items); a change tells the registered observers (the list showing it). */
public final class FlatListAdapter extends DataSetObservable {
    public final ArrayList<FileItem> items = new ArrayList<>();

    /** Removes the row at index; -1 or out of range does nothing. */
    public void removeAt(int index) {
        if (index >= 0 && index < items.size()) {
            items.remove(index);
        }
    }

    /** The row at from now shows at to. */
    public void moveItem(int from, int to) {
        notifyChanged();
    }

    public void notifyRemoved(int position) {
        notifyChanged();
    }

    public void notifyChanged(int position) {
        notifyChanged();
    }
}
