/*
 * Immutable wrapper for a single AceStorageService reference given at construction.
 */
package app.core;

import com.github.bravotix.AceStorageService;

public final class StorageHolder {
    public final AceStorageService storage;

    public StorageHolder(AceStorageService storage) {
        this.storage = storage;
    }
}
