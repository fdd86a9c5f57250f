package app.core;

import android.view.View;

/**
 * The views of the cleaner's title bar: its root, title area and title, settings area and button,
 * the back logo, an optional icon and the padding view shown before the title. clickListener gets
 * the settings button's clicks.
 */
public final class TitleBar {
    /** Read by TitleBarClickListener before each click is passed on. */
    public static int INIT_FLAG;
    public View rootView;
    public View titleLayout;
    public View settingsLayout;
    public View extraView;
    public View logo;
    public View iconView;
    public View titleView;
    public View settingsButton;
    public View.OnClickListener clickListener;
}
