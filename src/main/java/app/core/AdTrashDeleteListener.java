package app.core;

import android.view.View;

import com.github.lorvono.space.BaseTrashCleanFragment;
import com.github.lorvono.trash.TrashItem;

/** "Clean" in the dialog about an ad library's cache: its files are deleted and its row leaves the list. */
public final class AdTrashDeleteListener implements View.OnClickListener {
    public final BaseTrashCleanFragment fragment;
    public final TrashItem item;
    public final TrashGroup group;
    public final TrashNode node;

    public AdTrashDeleteListener(BaseTrashCleanFragment fragment, TrashItem item, TrashGroup group, TrashNode node) {
        this.fragment = fragment;
        this.item = item;
        this.group = group;
        this.node = node;
    }

    @Override
    public void onClick(View v) {
        SystemTrashDeleteListener.delete(fragment, node, group);
    }
}
