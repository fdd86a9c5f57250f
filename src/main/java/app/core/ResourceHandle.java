/*
 * Pairs a StorageUtils instance with a shared flag; both are fixed at construction.
 */
package app.core;

public final class ResourceHandle {
    public final StorageUtils handle;
    public final boolean isShared;

    public ResourceHandle(StorageUtils handles, boolean isShared) {
        this.handle = handles;
        this.isShared = isShared;
    }
}
