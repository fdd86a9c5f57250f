package app.core;

/** An item sorted by its label (DispatchFunction mode 3 compares labels with a Collator). */
public class SortableItem {
    public String label;
}
