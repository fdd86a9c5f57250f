package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The holder of a category list's header row. */
public final class ClassifyViewHolder extends RecyclerView.ViewHolder {
    public ClassifyViewHolder(View itemView) {
        super(itemView);
    }
}
