package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;

import com.github.lorvono.space.AceTrashResultByTypeActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * "Clean" confirmed in the file list: the picked files are deleted off the main thread; the list
 * drops them and the screen's result reports them (AceTrashResultByTypeActivity.buildResultIntent).
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final AceTrashResultByTypeActivity activity;

    public ConfirmClickListener(AceTrashResultByTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final ArrayList<OptimizerFileEntry> picked = new ArrayList<>(activity.trashItems);
        AppExecutors.execute(() -> {
            final ArrayList<OptimizerFileEntry> deleted = new ArrayList<>();
            for (OptimizerFileEntry entry : picked) {
                // A file that cannot be deleted stays listed.
                if (delete(entry.file)) {
                    deleted.add(entry);
                }
            }
            activity.runOnUiThread(() -> {
                activity.deletedItems.addAll(deleted);
                for (OptimizerFileEntry entry : deleted) {
                    activity.pendingItems.add(entry.file.getAbsolutePath());
                    activity.failedItems.add(entry.size);
                }
                activity.selectedFiles.removeAll(deleted);
                activity.trashItems.removeAll(deleted);
                for (OptimizerFileEntry entry : deleted) {
                    activity.totalSize -= entry.size;
                }
                if (activity.listAdapter != null) {
                    activity.listAdapter.notifyDataSetChanged();
                }
                activity.updateCleanButton();
                activity.updateSizeLabel();
                activity.setResult(Activity.RESULT_OK, activity.buildResultIntent());
            });
        });
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
