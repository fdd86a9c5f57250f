package app.core;

/** A named thread that refreshes storage information; kind 3 rescans the storage volumes. */
public final class StorageInfoThread extends Thread {
    public final int kind;

    public StorageInfoThread(String name, int kind) {
        super(name);
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 3) {
            PathUtils.rescanStorages();
        }
    }
}
