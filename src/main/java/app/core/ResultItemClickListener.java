package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.lorvono.space.AceTrashResultActivity;
import com.github.lorvono.space.AceTrashResultByTypeActivity;

import java.io.File;

/**
 * A tap on a cleaner file list row. Kind 0 (folder browser): a folder opens one level deeper in
 * the path trail. Kind 1 (file list): a folder opens; a file is picked or dropped for deletion.
 */
public final class ResultItemClickListener implements AdapterView.OnItemClickListener {
    public final Object activity;
    public final int kind;

    public ResultItemClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (kind == 0) {
            AceTrashResultActivity screen = (AceTrashResultActivity) activity;
            File file = (File) item;
            if (file == null || !file.isDirectory()) {
                return;
            }
            // The first hidden view of the trail takes the folder, and the list shows it.
            for (TextView pathView : screen.pathViews) {
                if (pathView.getVisibility() == View.GONE) {
                    pathView.setTag(file);
                    pathView.setText(file.getName());
                    pathView.setVisibility(View.VISIBLE);
                    screen.showFilesFor(pathView, false);
                    return;
                }
            }
            return;
        }
        AceTrashResultByTypeActivity screen = (AceTrashResultByTypeActivity) activity;
        OptimizerFileEntry entry = (OptimizerFileEntry) item;
        if (entry == null) {
            return;
        }
        if (entry.file.isDirectory()) {
            screen.navigateTo(entry.file.getAbsolutePath());
            return;
        }
        entry.selected = !entry.selected;
        if (entry.selected) {
            screen.trashItems.add(entry);
            screen.totalSize += entry.size;
        } else {
            screen.trashItems.remove(entry);
            screen.totalSize -= entry.size;
        }
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
        screen.updateCleanButton();
        screen.updateSizeLabel();
    }
}
