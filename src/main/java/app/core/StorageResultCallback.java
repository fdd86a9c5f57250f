package app.core;

import com.permissionx.guolindev.callback.RequestCallback;
import com.vallenix.fileexplorer.base.BaseActivity;

import java.util.List;

/**
 * Result of the storage request started from the storage prompt (BackgroundTask 16): once all is
 * granted the screen is made again with storage access; otherwise it stays as it is.
 */
public final class StorageResultCallback implements RequestCallback {
    public final DynamicHolder requester;

    public StorageResultCallback(DynamicHolder requester) {
        this.requester = requester;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        StorageStateHolder.cachedStorageAccess = allGranted;
        BaseActivity activity = (BaseActivity) requester.primary;
        if (allGranted && !activity.isFinishing()) {
            activity.recreate();
        }
    }
}
