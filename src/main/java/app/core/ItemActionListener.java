/*
 * Handles a click on an item's action view in ItemListPanel. When only one item remains, it shows
 * a toast and does nothing else. Otherwise it deselects the clicked item if it was selected, moves
 * the list's selection to it, and refreshes the panel when it was the last item.
 */
package app.core;

import android.view.View;

import com.caldevia.file.manager.R;

public final class ItemActionListener implements View.OnClickListener {
    public final ItemListPanel owner;
    public final ItemViewHolder holder;

    public ItemActionListener(ItemListPanel owner, ItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        final ItemListPanel owner = this.owner;
        final ItemListAdapter adapter = owner.adapter;
        int size = adapter.getCount();
        if (size == 1) {
            ToastUtils.show(R.string.sy);
            return;
        }

        final int position = this.holder.getAdapterPosition();
        if (adapter.getItem(position).selected) {
            owner.deselect(position);
        }

        // Computed before the selection moves, so it compares the clicked position with the last
        // index as it stood at click time.
        boolean tail = position == adapter.getLastIndex();
        owner.listView.setSelectedItem(position);
        if (tail) {
            // The last index is read again here, after deselect and setSelectedItem have run.
            owner.refresh(adapter.getLastIndex(), owner.payload);
        }
    }
}
