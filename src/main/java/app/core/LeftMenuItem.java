package app.core;

import android.view.View;
import android.widget.CompoundButton;

/**
 * An entry of a drawer group: a tap runs its action; a switchable entry also shows a switch whose
 * changes go to checkedListener.
 */
public class LeftMenuItem {
    public final CharSequence title;
    public final View.OnClickListener action;
    public final String path;
    public boolean switchable;
    public CompoundButton.OnCheckedChangeListener checkedListener;

    public LeftMenuItem(CharSequence title, View.OnClickListener action, String path) {
        this.title = title;
        this.action = action;
        this.path = path;
    }

    /** The state the switch of a switchable entry shows. */
    public boolean isChecked() {
        return false;
    }
}
