package app.core;

import android.widget.CompoundButton;

import java.util.List;

/**
 * A group row of the left navigation drawer. Type 0 is a plain entry, 1 an expandable group of
 * children, 2 a switch row whose checkedListener stores the setting.
 */
public class LeftMenuGroup {
    public String title;
    public int icon;
    public int type;
    public List children;
    public CompoundButton.OnCheckedChangeListener checkedListener;
}
