package app.core;

import android.content.Context;

/** Before the cleaner scans: may it read the storage? */
public final class CleanerStartHelper implements StatusResult {
    public final Context context;

    public CleanerStartHelper(Context context) {
        this.context = context;
    }

    @Override
    public boolean isOk() {
        return StorageStateHolder.checkStorageAccess(context);
    }
}
