package app.core;

/**
 * One root the storage analysis can scan, as a row of its picker.
 */
public final class StorageItem {
    public final String path;

    public StorageItem(String path) {
        this.path = path;
    }
}
