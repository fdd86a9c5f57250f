package app.core;

/** A change of a scanned file (eventType is the FileObserver mask) for the storage listeners. */
public final class FileChangeEvent {
    public final StorageListenerRegistry registry;
    public final int eventType;
    public final ScannedMediaFile fileInfo;

    public FileChangeEvent(StorageListenerRegistry registry, int eventType, ScannedMediaFile fileInfo) {
        this.registry = registry;
        this.eventType = eventType;
        this.fileInfo = fileInfo;
    }
}
