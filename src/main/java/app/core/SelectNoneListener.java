package app.core;

import android.view.ActionMode;
import android.view.View;

/** The selection bar's select-none button: clears the selection and refreshes the bar. */
public final class SelectNoneListener implements View.OnClickListener {
    public final HistoryListener owner;

    public SelectNoneListener(HistoryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SelectionState selectionState = (SelectionState) owner.data;
        selectionState.selectedItems.clear();
        selectionState.selectedCount = 0;
        selectionState.activity.selectedItems.clear();
        selectionState.activity.refresh(false);
        if (selectionState.actionMode instanceof ActionMode) {
            ((ActionMode) selectionState.actionMode).invalidate();
        }
    }
}
