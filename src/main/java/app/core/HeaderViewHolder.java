package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The holder of an ExpandableSectionAdapter's section header row (and of its floating copy). */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
