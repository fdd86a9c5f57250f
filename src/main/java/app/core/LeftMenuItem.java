package app.core;

import android.widget.CompoundButton;

/**
 * A child row of the left navigation drawer: its title, the action run when it is tapped and
 * the path it stands for. A switchable row shows a switch handled by checkedListener.
 */
public class LeftMenuItem {
    public final String title;
    public final Runnable action;
    public final String path;
    public boolean switchable;
    public CompoundButton.OnCheckedChangeListener checkedListener;

    public LeftMenuItem(String title, Runnable action, String path) {
        this.title = title;
        this.action = action;
        this.path = path;
    }
}
