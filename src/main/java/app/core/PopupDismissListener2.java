package app.core;

/** Closes the editor's menu popup. */
public final class PopupDismissListener2 implements Runnable {
    public final MenuPopupWindow popup;
    public final int kind;

    public PopupDismissListener2(MenuPopupWindow popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void run() {
        popup.dismiss();
    }
}
