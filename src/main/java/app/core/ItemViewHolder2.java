package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * View holder for an item with a title.
 */
public final class ItemViewHolder2 {
    public View rootView;
    public TextView titleView;

}
