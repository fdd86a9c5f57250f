package caldevia;

import java.util.List;

public final class ViewUpdateTask implements Runnable {
    public final int kind;
    public final ImageViewerSession owner;
    public final Object payload;

    public ViewUpdateTask(ImageViewerSession imageViewerSession, Object obj, int i) {
        this.kind = i;
        this.owner = imageViewerSession;
        this.payload = obj;
    }

    /**
     * Both updates are dropped if the session closed after the task was queued. Kind 0 expects a
     * Boolean payload, other kinds a List.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImageViewerSession session = this.owner;
                if (!session.closed) {
                    session.host.view.showProgressBar((Boolean) this.payload);
                }
                break;
            default:
                ImageViewerSession session2 = this.owner;
                if (!session2.closed) {
                    session2.host.view.updateViewImages((List) this.payload);
                }
                break;
        }
    }
}
