/*
 * Runnable that performs one step of a trash-cleaning screen on its activity, with the step picked
 * by an integer type. Type 0 deletes every checked file from disk. Type 1 removes the checked
 * items from the activity's lists and totals and refreshes the list. 2 or any other value
 * dismisses the progress dialog if it is showing. deleteCheckedFiles reads checkedItems, which
 * removeCheckedItems clears, so for one selection type 0 must run before type 1 or nothing is
 * deleted.
 */
package app.core;

import android.app.Dialog;

import com.github.lorvono.space.AceTrashResultByTypeActivity;
import com.caldevia.file.manager.R;

import java.io.File;
import java.util.ArrayList;

public final class TrashResultTask implements Runnable {
    public final AceTrashResultByTypeActivity activity;
    public final int type;

    @Override
    public final void run() {
        // The default branch does the same as case 2, so any unknown type also closes the progress
        // dialog.
        switch(type) {
            case 0:
                TrashResultTask.deleteCheckedFiles(activity);
                break;
            case 1:
                TrashResultTask.removeCheckedItems(activity);
                break;
            case 2:
                TrashResultTask.dismissProgressDialog(activity);
                break;
            default:
                TrashResultTask.dismissProgressDialogDefault(activity);
                break;
        }
    }

    public TrashResultTask(AceTrashResultByTypeActivity aceTrashResultByTypeActivity, int pos) {
        this.type = pos;
        this.activity = aceTrashResultByTypeActivity;
    }

    private static final void dismissProgressDialog(AceTrashResultByTypeActivity activity) {
        int key = AceTrashResultByTypeActivity.defaultFlag;
        Dialog d = activity.progressDialog;
        // The null check and isShowing keep this from acting on a dialog that was never created or
        // is already closed.
        if (d != null && d.isShowing()) {
            activity.progressDialog.dismiss();
            return;
        }
    }

    private static final void dismissProgressDialogDefault(AceTrashResultByTypeActivity activity) {
        int key = AceTrashResultByTypeActivity.defaultFlag;
        Dialog d = activity.progressDialog;
        if (d != null && d.isShowing()) {
            activity.progressDialog.dismiss();
            return;
        }
    }

    // drops the checked items from the lists and refreshes the adapter
    private static final void removeCheckedItems(AceTrashResultByTypeActivity activity) {
        ArrayList selectedFiles = activity.selectedFiles;
        ArrayList deletedItems = activity.deletedItems;
        ArrayList checkedItems = activity.trashItems;
        for (OptimizerFileEntry item : (ArrayList<OptimizerFileEntry>) checkedItems) {
            long size = item.size;
            File file = item.file;
            if (activity.isDownload) {
                deletedItems.add(item);
                activity.downloadPaths.remove(file.getAbsolutePath());
            } else if (activity.isRecycle) {
                deletedItems.add(item);
                activity.recyclePaths.remove(file.getAbsolutePath());
            } else {
                activity.pendingItems.add(file.getAbsolutePath());
                activity.failedItems.add(Long.valueOf(size));
                activity.sizeCounter += size;
            }
            activity.totalSize -= size;
            selectedFiles.remove(item);
        }
        // Clearing after the loop empties the selection, so a later type 0 task finds nothing to
        // delete.
        checkedItems.clear();
        int size = selectedFiles.size();
        TrashTypeListAdapter adapter = activity.listAdapter;
        // When files remain, the adapter is told its data changed; when none remain, the adapter
        // is cleared. The button text and state are refreshed either way.
        if (size > 0) {
            activity.listAdapter.notifyDataSetChanged();
            activity.cleanButton.setText(R.string.ako);
            activity.updateCleanButton();
            return;
        }
        adapter.entries.clear();
        adapter.notifyDataSetChanged();
        activity.cleanButton.setText(R.string.ako);
        activity.updateCleanButton();
        return;
    }

    /**
     * Deletes only on disk; the activity's lists and totals are left to a type 1 task.
     */
    private static final void deleteCheckedFiles(AceTrashResultByTypeActivity activity) {
        int key = AceTrashResultByTypeActivity.defaultFlag;
        for (OptimizerFileEntry item : activity.trashItems) {
            FileSizeFormatter.delete(item.file);
        }
    }
}
