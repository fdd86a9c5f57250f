package app.core;

/** A list dialog whose rows (FilterAdapter) are drawn dimmed while it is not enabled. */
public final class ListDialog {
    public Object context;
    public boolean enabled = true;
}
