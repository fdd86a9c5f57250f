package app.core;

import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * A group of the navigation drawer: type 1 expands to its children, type 2 is a switch row
 * (checkedListener gets the switch's changes), type 0 is a plain entry.
 */
public class LeftMenuGroup {
    public CharSequence title;
    public int icon;
    public int type;
    public ArrayList children;
    public CompoundButton.OnCheckedChangeListener checkedListener;

    /** The state a switch row shows. */
    public boolean isChecked() {
        return false;
    }
}
