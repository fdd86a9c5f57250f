package app.core;

/** Space of one storage in bytes: total capacity and the part in use (0 when unknown). */
public final class StorageInfo {
    public long total;
    public long used;

    public StorageInfo() {
    }

    public StorageInfo(long total, long used) {
        this.total = total;
        this.used = used;
    }
}
