package app.core;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * One section's grid of CategoryAdapter: a tile (icon over name) per item; in the header grid,
 * where touchHelper is set, a long press starts dragging the tile to a new place.
 */
public final class CategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveListener {
    public final CategoryAdapter owner;
    public final String title;
    public final List items;
    public ItemTouchHelper touchHelper;

    public CategoryItemAdapter(CategoryAdapter owner, String title, List items) {
        this.owner = owner;
        this.title = title;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tile = new TextView(parent.getContext());
        tile.setGravity(Gravity.CENTER);
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tile = (TextView) holder.itemView;
        HomeIconItem item = (HomeIconItem) items.get(position);
        tile.setText(item.nameRes);
        tile.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
        tile.setOnLongClickListener(touchHelper == null ? null : view -> {
            touchHelper.startDrag(holder);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
}
