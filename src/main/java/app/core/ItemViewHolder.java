/*
 * Holds the views of one list row together with its position, which getAdapterPosition returns
 * unchanged.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public TextView titleView;
    public TextView summaryView;
    public TextView timeView;
    public ImageView iconView;
    /** The row's place in its list. */
    public int position;

    public int getAdapterPosition() {
        return position;
    }
}
