package app.core;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one file row: its name, thumbnail and selection box, the row view and its view type.
 */
public class FileViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView icon;
    public CheckBox checkbox;
    public View root;
    public int viewType;

    public FileViewHolder(View view) {
        super(view);
    }
}
