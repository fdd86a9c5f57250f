package app.core;

/** An entry of a DelegatingHolder kind 6 table: its id (the table key) and the binding to the table that holds it. */
public class TableEntry {
    /** Which table holds the entry (set by DelegatingHolder.addItem). */
    public static final class Binding {
        public DelegatingHolder owner;
    }

    public final Object id;
    public final Binding binding = new Binding();

    public TableEntry(Object id) {
        this.id = id;
    }
}
