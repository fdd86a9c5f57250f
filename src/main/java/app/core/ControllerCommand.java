package app.core;

import com.google.common.util.concurrent.ListenableFuture;

/** A command queued for one controller (ManagerHub.queueCommand); the queue runs them one at a time. */
public interface ControllerCommand {
    ListenableFuture<?> run();
}
