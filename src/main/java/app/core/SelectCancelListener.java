package app.core;

import androidx.appcompat.view.ActionMode;
import android.view.View;

/** The cancel button of the selection bar: ends the action mode, which leaves selection mode. */
public final class SelectCancelListener implements View.OnClickListener {
    public final HistoryListener owner;

    public SelectCancelListener(HistoryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SelectionState selectionState = (SelectionState) owner.data;
        if (selectionState.actionMode instanceof ActionMode) {
            // onDestroyActionMode then exits selection mode in the activity.
            ((ActionMode) selectionState.actionMode).finish();
        } else {
            selectionState.activity.exitSelectionMode();
        }
    }
}
