package app.core;

import android.database.DataSetObservable;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A sectioned list's rows: all rows in order (children) and each section's rows. A changed or
 * removed row tells the registered observers (the list showing it).
 */
public final class GroupAdapter extends DataSetObservable {
    public final CopyOnWriteArrayList<SectionChild> children = new CopyOnWriteArrayList<>();
    public final HashMap<SectionHeader, CopyOnWriteArrayList<SectionChild>> sections = new HashMap<>();

    public void notifyRemoved(int position) {
        notifyChanged();
    }

    public void notifyChanged(int position) {
        notifyChanged();
    }
}
