/*
 * Finds the track row's name label and check box once from the item view. A click anywhere on the
 * row goes to a PositionClickListener bound to the adapter and to this holder.
 */
package app.core;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldevia.file.manager.R;

public final class TrackViewHolder extends OptionViewHolder {
    public final TextView nameView;
    public final CheckBox checkBox;

    public TrackViewHolder(OptionListAdapter adapter, View view) {
        super(view);
        
        this.nameView = (TextView) view.findViewById(R.id.m3_track_item_name);
        
        this.checkBox = (CheckBox) view.findViewById(R.id.m3_track_item_checked);
        view.setOnClickListener(new PositionClickListener(adapter, this));
    }
}
