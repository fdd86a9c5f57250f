package app.core;

/**
 * Hears what a page does to its tab: a load finished (updated false after an error), the page
 * was reset, or the page asks its host for an action.
 */
public interface TabListener {
    void onTabUpdated(PageType page, boolean updated);

    void onTabReset();

    void onPageAction(PageType page, boolean confirmed);

    /** The tab's content changed (a player button posts this): the host refreshes it as after a reset. */
    default void notifyChanged() {
        onTabReset();
    }
}
