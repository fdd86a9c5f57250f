package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One row of an OptionListAdapter. */
public class OptionViewHolder extends RecyclerView.ViewHolder {
    public OptionViewHolder(View itemView) {
        super(itemView);
    }
}
