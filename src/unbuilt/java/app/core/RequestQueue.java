package app.core;

import java.util.ArrayList;

public final class RequestQueue implements QueueContract {
    public final QueueDelegate delegate;
    public boolean flushing;
    public final Object lock;
    public int pendingCount;
    public final ArrayList items;

    public RequestQueue(ConfigSource configSource, boolean flag) {
        this.delegate = new QueueDelegate(configSource, flag);
        this.items = new ArrayList();
        this.lock = new Object();
    }

    @Override
    public final Object getLock() {
        return this.lock;
    }

    @Override
    public final MediaTimeline getTarget() {
        return this.delegate.timeline;
    }
}
