package app.core;

import android.content.DialogInterface;

// kind 0: the copy panel was closed; it lets go of what it was handed
public final class SelectPanelAction implements DialogInterface.OnDismissListener {

    public final ContentSelectPanel panel;

    public final int kind;

    public SelectPanelAction(ContentSelectPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        panel.callback = null;
        panel.confirmAction = null;
    }
}
