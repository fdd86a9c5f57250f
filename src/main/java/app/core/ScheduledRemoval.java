package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A removal posted for later: when it runs it tells its callback the key is gone and leaves its
 * owner's pending list, once (TaskDispatcher2 kind 8).
 */
public final class ScheduledRemoval {
    /** Told the key that was removed. */
    public interface Callback {
        void onRemoved(Object key);
    }

    /** Holds the removals not yet run. */
    public static final class Owner {
        public final List<ScheduledRemoval> pending = new ArrayList<>();
    }

    public final Owner owner;
    public final Object key;
    public final Callback callback;
    public boolean done;

    public ScheduledRemoval(Owner owner, Object key, Callback callback) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
        owner.pending.add(this);
    }
}
