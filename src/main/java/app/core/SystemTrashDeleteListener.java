package app.core;

import android.view.View;

import com.github.lorvono.space.BaseTrashCleanFragment;
import com.github.lorvono.trash.TrashItem;

import java.util.ArrayList;

/** "Clean" in a system-junk dialog: that type's files are deleted and its row leaves the list. */
public final class SystemTrashDeleteListener implements View.OnClickListener {
    public final BaseTrashCleanFragment fragment;
    public final TrashNode node;
    public final TrashGroup group;

    public SystemTrashDeleteListener(BaseTrashCleanFragment fragment, TrashNode node, TrashGroup group) {
        this.fragment = fragment;
        this.node = node;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        delete(fragment, node, group);
    }

    /**
     * Deletes the items of node (a row, or a group's rows) off the main thread, then takes the
     * row out of group, the items out of the scan result, and refreshes the sizes.
     */
    public static void delete(final BaseTrashCleanFragment fragment, final TrashNode node, final TrashGroup group) {
        final ArrayList items = new ArrayList();
        if (node instanceof TrashItemNode) {
            items.add(((TrashItemNode) node).item);
        } else if (node instanceof TrashGroup) {
            items.addAll(((TrashGroup) node).items);
        }
        AppExecutors.execute(() -> {
            for (Object item : items) {
                ((TrashItem) item).clean(true);
            }
            AppExecutors.post(() -> {
                // The row may sit in a subgroup of group (an app's junk): an emptied subgroup goes too.
                TrashGroup owner = node.parent != null ? node.parent : group;
                owner.removeChild(node);
                if (owner != group && owner.children.isEmpty()) {
                    group.removeChild(owner);
                }
                if (fragment.scanner != null) {
                    for (Object item : items) {
                        fragment.scanner.result.remove((TrashItem) item);
                    }
                }
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.refreshSize(true);
            });
        });
    }
}
