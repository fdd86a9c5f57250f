package app.core;

import android.view.View;

import com.github.lorvono.space.BaseTrashCleanFragment;
import com.github.lorvono.trash.TrashItem;

/** "Clean" in the dialog about one app's junk: its files are deleted and its row leaves the list. */
public final class AppCacheDeleteListener implements View.OnClickListener {
    public final BaseTrashCleanFragment fragment;
    public final TrashItem item;
    public final TrashNode node;
    public final TrashGroup group;

    public AppCacheDeleteListener(BaseTrashCleanFragment fragment, TrashItem item, TrashNode node, TrashGroup group) {
        this.fragment = fragment;
        this.item = item;
        this.node = node;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        SystemTrashDeleteListener.delete(fragment, node, group);
    }
}
