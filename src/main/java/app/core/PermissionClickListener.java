/*
 * Click listener that passes clicks to a delegate. When the app flag requires storage permission,
 * it first checks that the permission is granted.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.fileexplorer.feature.app.PermType;

public final class PermissionClickListener implements View.OnClickListener {

    public final FragmentActivity activity;
    public final View.OnClickListener delegate;
    public PermissionClickListener(FragmentActivity activity, View.OnClickListener listener) {
        this.activity = activity;
        delegate = listener;
    }
    public void onClick(View v) {
        if (AnimatorAdapter.storagePermissionRequired) {
            FragmentActivity activity = this.activity;
            // The first check's result is stored in a static field and reused on later clicks.
            Boolean hasStorage = StoragePermissionCache.granted;
            if (hasStorage == null) {
                hasStorage = StoragePermissionCache.check(activity);
                StoragePermissionCache.granted = hasStorage;
            }
            if (!hasStorage) {
                // Without permission, a dialog is shown and the delegate is not called for this
                // click.
                new CompositeHelper(PermType.STORAGE).showPermissionDialog(activity, new BackgroundTask(16), new BackgroundTask(17));
            }
            if (!hasStorage) return;
        }
        delegate.onClick(v);
    }

}
