package app.core;

import android.view.View;

public final class ClickDismissListener implements View.OnClickListener {
    public final HistoryListener owner;

    public ClickDismissListener(HistoryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // On the selection bar (HistoryListener's selection role) this is the select-all button:
        // every entry of the current page becomes selected.
        if (owner.data instanceof SelectionState) {
            SelectionState selectionState = (SelectionState) owner.data;
            PageType page = selectionState.activity.currentPage();
            if (page == null) {
                return;
            }
            selectionState.selectedItems.clear();
            selectionState.selectedItems.addAll(page.getItems());
            selectionState.selectedCount = selectionState.selectedItems.size();
            selectionState.activity.selectedItems.clear();
            selectionState.activity.selectedItems.addAll(selectionState.selectedItems);
            selectionState.activity.refresh(false);
            if (selectionState.actionMode instanceof android.view.ActionMode) {
                ((android.view.ActionMode) selectionState.actionMode).invalidate();
            }
            return;
        }
        // Dismisses with code -1 only when a dialog is active. owner.data must be a HostHolder.
        Dismissible activeDialog = ((HostHolder) owner.data).activity.getActiveDialog();
        if (activeDialog != null) activeDialog.dismiss(-1);
    }
}
