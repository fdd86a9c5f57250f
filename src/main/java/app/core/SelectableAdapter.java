package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/** A list adapter whose rows toggle in and out of a selection of positions (ToggleSelectionClickListener). */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Set<Integer> selectedItems = new HashSet<>();

    public void toggleSelection(int position) {
        if (!selectedItems.remove(position)) {
            selectedItems.add(position);
        }
    }

    /** Redraws one row with the given selection as its payload. */
    public void refreshItem(int position, Set<Integer> selection) {
        notifyItemChanged(position, selection);
    }
}
