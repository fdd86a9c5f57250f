package app.core;

/**
 * A list panel that may scroll by itself; ScrollTracker turns the flag off once a user's downward
 * scroll comes to rest.
 */
public class ListPanel {
    public boolean autoScrolling;
}
