package app.core;

/** One entry offered for selection in a dialog; target is what gets selected. */
public final class SelectionItem {
    public final Object target;

    public SelectionItem(Object target) {
        this.target = target;
    }
}
