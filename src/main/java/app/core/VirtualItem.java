package app.core;

/** An item that opens but has no real file behind it, so it is kept out of the history. */
public interface VirtualItem {
}
