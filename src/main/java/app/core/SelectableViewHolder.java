package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a SelectableAdapter. */
public class SelectableViewHolder extends RecyclerView.ViewHolder {
    public SelectableViewHolder(View itemView) {
        super(itemView);
    }
}
