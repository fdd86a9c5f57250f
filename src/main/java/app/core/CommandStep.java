package app.core;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One step of ManagerHub.drainCommandQueue (kind 1): runs the command, and when it completes either
 * lets the draining loop go on (it completed inline) or drains the rest of the record's queue.
 */
public final class CommandStep implements Runnable {
    public final int kind;
    private final ManagerHub manager;
    private final ControllerCommand command;
    private final AtomicBoolean runningSynchronously;
    private final ControllerRecord record;
    private final AtomicBoolean continueRunning;

    public CommandStep(int kind, ManagerHub manager, ControllerCommand command, AtomicBoolean runningSynchronously,
            ControllerRecord record, AtomicBoolean continueRunning) {
        this.kind = kind;
        this.manager = manager;
        this.command = command;
        this.runningSynchronously = runningSynchronously;
        this.record = record;
        this.continueRunning = continueRunning;
    }

    @Override
    public void run() {
        command.run().addListener(() -> {
            synchronized (manager.first) {
                if (runningSynchronously.get()) {
                    continueRunning.set(true);
                } else {
                    manager.drainCommandQueue(record);
                }
            }
        }, MoreExecutors.directExecutor());
    }
}
