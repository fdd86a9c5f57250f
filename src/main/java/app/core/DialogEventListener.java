package app.core;

/** An input dialog's events: show it with a text, and refresh what it shows. */
public interface DialogEventListener {
    void refreshUi();

    void showDialog(String text);
}
