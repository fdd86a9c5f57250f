package app.core;

import java.util.ArrayList;
import java.util.List;

/** The rows (ListEntry) of an entry list and who hears a long press on one (ItemLongClickListener kind 1). */
public class EntryListAdapter {
    public final List entries = new ArrayList();
    public OnEntryLongClickListener longClickListener;
    // Whether a long press is consumed, with or without a listener.
    public boolean consumeLongClick = true;

    public interface OnEntryLongClickListener {
        void onItemLongClick(int position, ListEntry entry);
    }
}
