package app.core;

/** One row of an entry list (EntryListAdapter, EntryList): what a row shows, handed to click listeners. */
public class ListEntry {
    public Object value;
}
