// Stand-in for the office document engine's open-document session (renderer engine, not served):
// closed once the document is closed; viewHost holds the screen's controller, renderer tells its callback when a page is ready.
package app.core;

public final class DocumentSession {
    public boolean closed;
    public final ViewHost viewHost = new ViewHost();
    public final Renderer renderer = new Renderer();

    public void close() {
        this.closed = true;
    }

    /** The screen side of the session. */
    public static final class ViewHost {
        public ViewerController controller;
    }

    /** The page renderer and who hears that it is ready. */
    public static final class Renderer {
        public ReadyCallback callback;
    }

    /** Told when the renderer has a page ready. */
    public interface ReadyCallback {
        void notifyReady();
    }
}
