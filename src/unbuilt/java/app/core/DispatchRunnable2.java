package app.core;

import android.util.Pair;

public final class DispatchRunnable2 implements Runnable {
    public final int mode;
    public final Dispatcher owner;
    public final Pair pair;
    public final ResultCallback4 callback;

    public DispatchRunnable2(Dispatcher dispatcher, Pair pair, ResultCallback4 resultCallback, int mode) {
        this.mode = mode;
        this.owner = dispatcher;
        this.pair = pair;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((MediaEventListener) this.owner.target.listener).onDownstreamFormatChanged(((Integer) this.pair.first).intValue(), (FileResult) this.pair.second, this.callback);
                return;
            default:
                ((MediaEventListener) this.owner.target.listener).onUpstreamDiscarded(((Integer) this.pair.first).intValue(), (FileResult) this.pair.second, this.callback);
        }
    }
}
