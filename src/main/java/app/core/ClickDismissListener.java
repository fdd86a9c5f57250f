package app.core;

import android.view.View;

public final class ClickDismissListener implements View.OnClickListener {
    public final HistoryListener owner;

    public ClickDismissListener(HistoryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.data instanceof SelectionState) {
            // The selection bar's select-all: every entry of the page shown is selected.
            selectAll(((SelectionState) owner.data).activity, true);
            return;
        }
        // Dismisses with code -1 only when a dialog is active. owner.data must be a HostHolder.
        Dismissible activeDialog = ((HostHolder) owner.data).activity.getActiveDialog();
        if (activeDialog != null) activeDialog.dismiss(-1);
    }

    /** Selects (all) or unselects every entry of the page shown; the selection bar follows. */
    public static void selectAll(com.vallenix.fileexplorer.MainActivity activity, boolean all) {
        BaseItemAdapter adapter = activity.getCurrentAdapter();
        if (adapter != null) {
            adapter.selectedItems.clear();
            if (all) {
                adapter.selectedItems.addAll(adapter.items);
            }
            adapter.notifyDataSetChanged();
            activity.updateSelection(activity.getWindowList().getCurrentIndex(), adapter.selectedItems);
        }
    }
}
