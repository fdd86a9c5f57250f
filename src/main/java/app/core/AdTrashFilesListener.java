package app.core;

import android.view.View;

import com.github.lorvono.space.BaseTrashCleanFragment;
import com.github.lorvono.trash.TrashItem;

/** "View files" for an ad library's cache: its files open in the file list screen. */
public final class AdTrashFilesListener implements View.OnClickListener {
    public final BaseTrashCleanFragment fragment;
    public final TrashItem item;
    public final ConfirmDialog dialog;

    public AdTrashFilesListener(BaseTrashCleanFragment fragment, TrashItem item, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShowFilesListener.open(fragment, null, item, dialog);
    }
}
