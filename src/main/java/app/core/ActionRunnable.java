/*
 * Runs one of several session actions picked by an integer code, so one Runnable type can be
 * posted for each. Codes 0, 1 and 2 act only while the session is still open. Any other code hides
 * the progress bar even after the session has closed.
 */
package app.core;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final DocumentSession session;

    public ActionRunnable(DocumentSession session, int action) {
        this.action = action;
        this.session = session;
    }

    @Override
    public final void run() {
        int i = this.action;
        DocumentSession session = this.session;
        // Code 0 checks for a missing controller before using it. Code 1 and the default case use
        // the controller directly.
        switch (i) {
            case 0:
                if (!session.closed) {
                    ViewerController controller = session.viewHost.controller;
                    if (controller != null) {
                        controller.updateToolsbarStatus();
                    }
                    break;
                }
                break;
            case 1:
                if (!session.closed) {
                    session.viewHost.controller.changeZoom();
                }
                break;
            case 2:
                if (!session.closed) {
                    session.renderer.callback.notifyReady();
                }
                break;
            default:
                session.viewHost.controller.showProgressBar(false);
                break;
        }
    }
}
