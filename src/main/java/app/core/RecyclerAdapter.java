package app.core;

import androidx.recyclerview.widget.RecyclerView;

/** A list adapter that rebinds its rows when the premium state changes (CategoryAdapter's tiles). */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public void onSubscriptionChanged() {
        notifyDataSetChanged();
    }
}
