package app.core;

import android.view.View;

import com.github.lorvono.space.BaseTrashCleanFragment;
import com.github.lorvono.trash.TrashType;

/** "View files" for one system-junk type: its files open in the file list screen. */
public final class SystemTrashFilesListener implements View.OnClickListener {
    public final BaseTrashCleanFragment fragment;
    public final TrashGroup node;
    public final ConfirmDialog dialog;
    public final TrashType type;

    public SystemTrashFilesListener(BaseTrashCleanFragment fragment, TrashGroup node, ConfirmDialog dialog, TrashType type) {
        this.fragment = fragment;
        this.node = node;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        ShowFilesListener.open(fragment, node, null, dialog);
    }
}
