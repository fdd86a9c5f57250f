/*
 * Creates threads that all carry one fixed name and one daemon setting, both set at construction.
 * No counter or suffix tells the threads apart by name.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {

    public final boolean daemon;

    public final String threadName;

    public NamedThreadFactory2(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    /**
     * Daemon threads do not keep the JVM alive once every non-daemon thread has finished.
     */
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.threadName);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
