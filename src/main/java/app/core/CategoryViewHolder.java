package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One section row of CategoryAdapter: its background view, title and grid of tiles. */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public View root;
    public TextView title;
    public RecyclerView list;

    public CategoryViewHolder(View itemView) {
        super(itemView);
    }
}
