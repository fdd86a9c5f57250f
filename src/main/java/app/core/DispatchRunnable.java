/*
 * Runnable whose mode picks one of three actions: restore a browser page's scroll position, or
 * tell the owner's session callback that the item at index was shown or hidden.
 */
package app.core;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final DispatchOwner owner;
    public final int index;
    /** Mode 29: the browser page's web client, and the scroll position to restore. */
    public Object target;
    /**
     * Mode 29: the vertical scroll offset, which must be an Integer because it is unboxed.
     */
    public Object arg;

    /**
     * Used for the show and hide actions. Mode 0 calls onShow, and any mode other than 0 or 29
     * calls onHide.
     */
    public DispatchRunnable(DispatchOwner owner, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
    }

    /**
     * Leaves owner null and index 0, so it suits only mode 29, which reads target and arg instead.
     */
    public DispatchRunnable(int mode, Object target, Object arg) {
        this.mode = mode;
        this.owner = null;
        this.index = 0;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int index = this.index;
        DispatchOwner owner = this.owner;
        DispatchOwner.VisibilityCallback callback;
        switch(mode) {
            case 29: {
                // A page that loaded again goes back to where it was scrolled.
                BrowserTab browser = ((BrowserWebViewClient) this.target).browser;
                if (browser.webView != null) {
                    browser.webView.scrollTo(0, (Integer) this.arg);
                }
                return;
            }
            case 0:
                callback = owner.host.session.callback;
                // Nothing happens when no callback is registered.
                if(callback != null) {
                    callback.onShow(index);
                }

                return;
            default:
                callback = owner.host.session.callback;
                if(callback != null) {
                    callback.onHide(index);
                }

        }
    }
}
