package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;

/** Task sources still waiting for their task; ObjectHolder removes one, under lock, when its task completes. */
public final class PendingTaskRegistry {
    public final Object lock = new Object();
    public final Set<TaskCompletionSource> pendingSources = new HashSet<>();
}
