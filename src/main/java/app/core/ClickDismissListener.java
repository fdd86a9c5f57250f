package app.core;

import android.view.View;

public final class ClickDismissListener implements View.OnClickListener {
    public final HistoryListener owner;

    public ClickDismissListener(HistoryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Dismisses with code -1 only when a dialog is active. owner.data must be a HostHolder.
        Dismissible activeDialog = ((HostHolder) owner.data).activity.getActiveDialog();
        if (activeDialog != null) activeDialog.dismiss(-1);
    }
}
