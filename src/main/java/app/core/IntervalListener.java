package app.core;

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
        BaseItemAdapter adapter = selectionState.activity.getCurrentAdapter();
        int[] range = adapter == null ? null : adapter.getSelectionRange();
        if (range == null) {
            return;
        }
        for (int i = range[0]; i <= range[1] && i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (!adapter.selectedItems.contains(item)) {
                adapter.selectedItems.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        selectionState.activity.updateSelection(selectionState.activity.getWindowList().getCurrentIndex(), adapter.selectedItems);
    }
}
