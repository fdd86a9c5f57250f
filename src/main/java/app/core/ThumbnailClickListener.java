package app.core;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** A tapped slide thumbnail: the viewer goes to that slide and the thumbnail is marked selected. */
public final class ThumbnailClickListener implements View.OnClickListener {
    public final SlideThumbnailAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ThumbnailClickListener(SlideThumbnailAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = this.holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int previous = this.adapter.selectedPosition;
        this.adapter.selectedPosition = position;
        this.adapter.refreshItem(previous);
        this.adapter.refreshItem(position);
        this.adapter.owner.setIndex(position);
    }
}
