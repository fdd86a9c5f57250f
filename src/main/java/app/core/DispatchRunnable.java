package app.core;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final DispatchOwner owner;
    public final int index;

    public DispatchRunnable(DispatchOwner owner, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        // Mode 0 shows the index and any other mode hides it.
        int mode = this.mode;
        int index = this.index;
        DispatchOwner owner = this.owner;
        DispatchOwner.VisibilityCallback callback;
        switch(mode) {
            case 0:
                // The callback is read at run time, so one cleared before this runs is skipped.
                callback = owner.host.session.callback;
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
