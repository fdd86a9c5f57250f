/*
 * Holds the checkbox, icon, three text views and the bound ListItem for one list row; callers fill
 * every field.
 */
package app.core;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemViewHolder {
    public CheckBox checkBox;
    public ImageView icon;
    public ListItem item;
    public TextView subtitle;
    public TextView detail;
    public TextView title;
}
