package app.core;

import android.content.Intent;
import android.view.View;

import com.github.lorvono.space.AceTrashResultByTypeActivity;
import com.github.lorvono.space.BaseTrashCleanFragment;
import com.github.lorvono.trash.TrashItem;

import java.util.ArrayList;

/**
 * "View files" in a cleaner dialog: the files of the row (a group's items, or one item) open in
 * the file list screen, which reports back what it deleted (request 7).
 */
public final class ShowFilesListener implements View.OnClickListener {
    public final BaseTrashCleanFragment fragment;
    public final Object row;
    public final TrashItem item;
    public final ConfirmDialog dialog;

    public ShowFilesListener(BaseTrashCleanFragment fragment, Object row, TrashItem item, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.row = row;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        open(fragment, row, item, dialog);
    }

    public static void open(BaseTrashCleanFragment fragment, Object row, TrashItem item, ConfirmDialog dialog) {
        ArrayList<String> paths = new ArrayList<>();
        if (row instanceof TrashGroup && !((TrashGroup) row).items.isEmpty()) {
            for (Object o : ((TrashGroup) row).items) {
                paths.add(((TrashItem) o).filePath);
            }
            fragment.pendingGroup = (TrashGroup) row;
        } else if (item != null) {
            paths.add(item.filePath);
            fragment.pendingGroup = row instanceof TrashNode ? ((TrashNode) row).parent : null;
        }
        Intent intent = new Intent(fragment.getActivity(), AceTrashResultByTypeActivity.class);
        intent.putExtra("tr_is_file_list", true);
        intent.putStringArrayListExtra("tr_files", paths);
        intent.putExtra("tr_app", item != null && item.appName != null ? item.appName : "");
        if (dialog != null) {
            dialog.dismiss();
        }
        fragment.startActivityForResult(intent, 7);
    }
}
