package app.core;

import android.view.View;

import com.github.lorvono.space.BaseTrashCleanFragment;

/** "Clean" in the dialog about the leftovers of a removed app: its files are deleted and its row leaves the list. */
public final class UninstalledDeleteListener implements View.OnClickListener {
    public final BaseTrashCleanFragment fragment;
    public final TrashNode node;
    public final TrashGroup group;

    public UninstalledDeleteListener(BaseTrashCleanFragment fragment, TrashNode node, TrashGroup group) {
        this.fragment = fragment;
        this.node = node;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        SystemTrashDeleteListener.delete(fragment, node, group);
    }
}
