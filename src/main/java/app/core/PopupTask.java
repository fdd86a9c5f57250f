package app.core;

/**
 * Runnables posted on the sort popup's handler: kind 0 dismisses the popup (back or menu key),
 * kind 1 runs after show and gives the popup the focus, so its key events reach the container.
 */
public final class PopupTask implements Runnable {
    public final SortPopupMenu menu;
    public final int kind;

    public PopupTask(SortPopupMenu menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.menu.dismiss();
                return;
            default:
                this.menu.showing = true;
                this.menu.popupView.setFocusableInTouchMode(true);
                this.menu.popupView.requestFocus();
        }
    }
}
