package caldevia;

import app.core.BitmapLoader;

import java.util.List;

public final class ViewUpdateTask implements Runnable {
    public final int kind;
    public final BitmapLoader owner;
    public final Object payload;

    public ViewUpdateTask(BitmapLoader imageViewerSession, Object obj, int i) {
        this.kind = i;
        this.owner = imageViewerSession;
        this.payload = obj;
    }

    /**
     * Both updates are dropped if the loader was released after the task was queued. Kind 0 expects a
     * Boolean payload, other kinds a List.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BitmapLoader session = this.owner;
                if (!session.released) {
                    session.host.viewer.showProgressBar((Boolean) this.payload);
                }
                break;
            default:
                BitmapLoader session2 = this.owner;
                if (!session2.released) {
                    session2.host.viewer.updateViewImages((List) this.payload);
                }
                break;
        }
    }
}
