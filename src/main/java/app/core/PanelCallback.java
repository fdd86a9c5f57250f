package app.core;

/** A picker panel's confirm action (kind 2, ConfirmDialogClickListener): closes the panel. */
public final class PanelCallback implements Runnable {
    public final ContentSelectPanel panel;
    public final int kind;

    public PanelCallback(ContentSelectPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        panel.dismiss();
    }
}
