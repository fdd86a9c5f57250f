package app.core;

/** The main screen's tab bar: its strip of window tabs, once the tab layout is there. */
public final class TabBarController {
    public HomeTabController tabStrip;
}
