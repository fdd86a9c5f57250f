/*
 * Mutable record that ties an owner and a target to a queue of pending items, a policy, a priority
 * and a state.
 */
package app.core;

import java.util.ArrayDeque;

public final class TaskQueueHolder {
    public final Object owner;
    public final TaskTarget target;
    public final ArrayDeque pending;
    public TaskPriority state;
    public TaskPriority priority;
    public TaskPolicy policy;
    public boolean active;

    public TaskQueueHolder(Object owner, TaskTarget target, TaskPolicy policy, TaskPriority priority) {
        this.owner = owner;
        this.target = target;
        this.policy = policy;
        this.priority = priority;
        this.pending = new ArrayDeque();
        // state starts at DEFAULT whatever priority is passed in, and active starts false.
        this.state = TaskPriority.DEFAULT;
    }
}
