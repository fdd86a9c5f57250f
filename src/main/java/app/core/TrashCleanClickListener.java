/*
 * Click handler that cleans one trash item and removes its row from its group. If the group
 * becomes empty, the whole group is dropped from the adapter. It then removes the item from the
 * scanner's result and refreshes the list and the size total.
 */
package app.core;

import android.view.View;

import com.github.lorvono.space.BaseTrashCleanFragment;
import com.github.lorvono.trash.TrashItem;

import java.util.ArrayList;

public final class TrashCleanClickListener implements View.OnClickListener {

    public TrashCleanClickListener(TrashCleanFragment owner, TrashItem trashItem, TrashGroup group, TrashEntry viewHolder) {
        this.owner = owner;
        this.trashItem = trashItem;
        this.group = group;
        this.viewHolder = viewHolder;
    }

    public void onClick(View view) {
        TrashItem trashItem = this.trashItem;
        trashItem.clean(false);
        TrashEntry viewHolder = this.viewHolder;
        TrashGroup group = this.group;
        group.removeEntry(viewHolder);
        BaseTrashCleanFragment owner = this.owner;
        // An emptied group is removed from the adapter's groups. Its former index is looked up in
        // visibleGroups, and the position found there is passed to onGroupRemoved.
        if (group.entries.size() == 0) {
            ArrayList groups = owner.adapter.groups;
            // The index is read before the removal, because afterwards the group is no longer in
            // the list and indexOf would give -1.
            int indexOf = groups.indexOf(group);
            groups.remove(group);
            owner.onGroupRemoved(owner.visibleGroups.indexOf(indexOf));
        } else if (group.expanded) {
            group.refreshEntries();
        }

        ProgressListener progressListener = owner.scanner;
        // The scanner may be null, and then there is no result set to update.
        if (progressListener != null) {
            progressListener.result.remove(trashItem);
        }

        owner.adapter.notifyDataSetChanged();
        owner.refreshSize(false);
    }

    public final TrashCleanFragment owner;
    public final TrashItem trashItem;
    public final TrashGroup group;
    public final TrashEntry viewHolder;
}
