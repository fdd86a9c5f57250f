package app.core;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * A panel's dialog was dismissed: the panel's own dismiss listener runs, then the action.
 */
public final class PanelDismissListener implements DialogInterface.OnDismissListener {
    public final ContentSelectPanel panel;
    public final Function0 action;

    public PanelDismissListener(ContentSelectPanel panel, Function0 action) {
        this.panel = panel;
        this.action = action;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (panel.dismissListener != null) {
            panel.dismissListener.onDismiss(dialog);
        }
        action.invoke();
    }
}
