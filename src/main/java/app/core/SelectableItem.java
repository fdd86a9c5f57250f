package app.core;

/** An item the main screen's selection can hold (DelegatingHolder.updateSelection); the panel shows the selected ones. */
public interface SelectableItem {
}
