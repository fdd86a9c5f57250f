/*
 * Starts the storage service the first time a message queue goes idle.
 */
package app.core;

import android.os.MessageQueue;

import com.vallenix.fileexplorer.App;
import com.github.bravotix.AceStorageService;

public final class StorageIdleHandler implements MessageQueue.IdleHandler {
    @Override
    public final boolean queueIdle() {
        AceStorageService.start(App.instance);
        // Returning false removes this handler after one run.
        return false;
    }
}
