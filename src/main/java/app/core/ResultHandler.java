package app.core;

import androidx.activity.result.ActivityResultCallback;

/**
 * The answer to the storage access request of DynamicHolder kind 0: the access state is cached
 * and handed to the screen's callback, which restarts the screen when access was granted.
 */
public final class ResultHandler implements ActivityResultCallback {
    public final DynamicHolder holder;

    public ResultHandler(DynamicHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onActivityResult(Object result) {
        boolean granted = Boolean.TRUE.equals(result);
        StorageStateHolder.cachedStorageAccess = granted;
        ((CallbackDispatcher) holder.secondary).onNightModeChanged(granted);
    }
}
