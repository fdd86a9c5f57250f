package app.core;

import java.util.ArrayList;
import java.util.List;

/** The entries a list screen shows, in order (TaskRunner3 kind 26 refreshes one row by its index). */
public final class EntryList {
    public final List items = new ArrayList();
}
