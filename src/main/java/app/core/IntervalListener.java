package app.core;

import android.view.ActionMode;
import android.view.View;

/** The selection bar's interval button: selects every item between the first and last selected ones. */
public final class IntervalListener implements View.OnClickListener {
    public final HistoryListener owner;

    public IntervalListener(HistoryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SelectionState selectionState = (SelectionState) owner.data;
        FileListAdapter adapter = selectionState.activity.getCurrentAdapter();
        int[] range = adapter == null ? null : adapter.getSelectionRange();
        if (range == null) {
            return;
        }
        for (int i = range[0]; i <= range[1] && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (!adapter.selectedItems.contains(item)) {
                adapter.selectedItems.add(item);
            }
        }
        selectionState.selectedCount = adapter.selectedItems.size();
        adapter.notifyDataSetChanged();
        if (selectionState.actionMode instanceof ActionMode) {
            ((ActionMode) selectionState.actionMode).invalidate();
        }
    }
}
