package app.core;

/** Told when an item is selected or deselected; DelegatingHolder updates the main screen's selection panel. */
public interface SelectionCallback {
    void updateSelection(SelectableItem item, boolean selected);
}
