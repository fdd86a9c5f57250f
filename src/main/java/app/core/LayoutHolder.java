package app.core;

import androidx.recyclerview.widget.RecyclerView;

/** The holder of one slide thumbnail; item and content are the same view (item.selected marks the current slide). */
public final class LayoutHolder extends RecyclerView.ViewHolder {
    public final SlideThumbnailView content;
    public final SlideThumbnailView item;

    public LayoutHolder(SlideThumbnailView content) {
        super(content);
        this.content = content;
        this.item = content;
    }
}
