package app.core;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the table of contents with its binding. */
public final class ChapterViewHolder extends RecyclerView.ViewHolder {
    public final LayoutBinding binding;

    public ChapterViewHolder(LayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
