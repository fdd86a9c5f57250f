/*
 * Click listener that toggles its row's selection in the adapter, then redraws that row using the
 * adapter's current selection set.
 */
package app.core;

import android.view.View;

public final class ToggleSelectionClickListener implements View.OnClickListener {
    public final SelectableAdapter adapter;
    public final SelectableViewHolder holder;

    public ToggleSelectionClickListener(SelectableAdapter adapter, SelectableViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The position is read at click time, so it follows the row after moves.
        this.adapter.toggleSelection(this.holder.getAdapterPosition());
        this.adapter.refreshItem(this.holder.getAdapterPosition(), this.adapter.selectedItems);
    }
}
