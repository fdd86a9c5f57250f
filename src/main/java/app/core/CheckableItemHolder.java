package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

/** A file row of an ExpandableSectionAdapter: its icon, name and check box (layout b5). */
public final class CheckableItemHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public AppCompatCheckBox checkBox;
    public TextView message;

    public CheckableItemHolder(View itemView) {
        super(itemView);
    }
}
