package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the rows of a list: the view type of a position, the row view of a type, the holder
 * over that view, and the binding of an item into its holder.
 */
public interface ItemViewBinder<H> {

    int getItemViewType(int position);

    View createItemView(ViewGroup parent, int viewType);

    H createHolder(View view, int viewType);

    void bindItem(H holder, int position);
}
