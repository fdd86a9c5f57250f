package app.core;

import java.util.ArrayList;

/** The listeners told of file events (a recent-files list's fileListener while it shows). */
public final class EventRegistry {
    public static ArrayList registered = new ArrayList();
}
