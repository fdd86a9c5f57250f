/*
 * Click handler for one option row: it reads the holder's current adapter position and passes it
 * to the adapter's onPositionSelected callback, or -1 when that row is the last entry of the
 * adapter's options array.
 */
package app.core;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final OptionListAdapter adapter;
    public final OptionViewHolder viewHolder;

    public PositionClickListener(OptionListAdapter adapter, OptionViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        OptionListAdapter adapter = this.adapter;
        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) adapter.onPositionSelected;
        int adapterPosition = this.viewHolder.getAdapterPosition();
        Integer position = adapterPosition;
        // The last row reports no position.
        if (adapterPosition == (adapter.options.length - 1)) {
            position = null;
        }
        // With 5 options, a click on row 4 invokes the callback with -1, while a click on row 2
        // passes 2.
        callback.invoke(position != null ? position.intValue() : -1);
    }
}
