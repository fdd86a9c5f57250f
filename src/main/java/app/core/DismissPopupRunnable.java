package app.core;

/** Closes the editor's menu popup. */
public final class DismissPopupRunnable implements Runnable {
    public final MenuPopupWindow popup;
    public final int kind;

    public DismissPopupRunnable(MenuPopupWindow popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void run() {
        popup.dismiss();
    }
}
