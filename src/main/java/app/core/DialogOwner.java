package app.core;

/** What owns a dialog that a DismissHandler closes (the handler does not read it). */
public interface DialogOwner {
}
