package app.core;

import androidx.recyclerview.widget.RecyclerView;

/** A list adapter whose rows are shown again after its items changed in place (refresh). */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public void refresh() {
        notifyDataSetChanged();
    }
}
