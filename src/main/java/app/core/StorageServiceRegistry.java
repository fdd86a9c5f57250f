package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/** The storage services now running, each in its holder; ActivityRunnable kind 1 updates them. */
public final class StorageServiceRegistry {
    public final CopyOnWriteArrayList<StorageHolder> holders = new CopyOnWriteArrayList<>();
}
