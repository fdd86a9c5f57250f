package app.core;

/** One window of the main screen: the path its page shows. */
public final class WindowItem {
    public String path;
    /** Set when the window's page has to load its path once shown. */
    public boolean needsLoad;
    /** -1 marks a window whose tab is gone; it is neither given a page nor saved. */
    public int tabIndex;

    public WindowItem(String path) {
        this.path = path;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
