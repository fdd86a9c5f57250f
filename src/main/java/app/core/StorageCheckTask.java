/*
 * Reports free storage space as a status item and marks it available or unavailable from the
 * queried value.
 */
package app.core;

import com.vallenix.fileexplorer.App;
import com.caldevia.file.manager.R;

import java.util.Objects;

public final class StorageCheckTask extends StatusItem {

    public long freeSpace;
    /** The storage service that shows the result (TaskRunner3 case 5). */
    public Object service;

    public StorageCheckTask(String path) {
        super(21, 30);
        this.path = Objects.requireNonNull(path);
        this.iconRes = R.drawable.mz;
        // -1 means not yet checked. checkStorage replaces it only when type is 30.
        this.freeSpace = -1;
    }

    @Override
    public void checkStorage() {
        super.checkStorage();
        if (this.type == 30) {
            long freeSpace = StorageHelper.getInstance(App.appContext).storage.stats.getFreeSpace(false, false);
            this.freeSpace = freeSpace;
            // Zero or a negative result both count as unavailable, so a full volume is treated
            // like an unreadable one.
            if (freeSpace <= 0) {
                this.unavailable = true;
            } else {
                this.available = true;
            }
        }
    }
}
