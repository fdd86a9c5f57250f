package app.core;

/** Told which entry of a charset list was clicked: its index, charset name and label. */
public interface ClickListener {
    void onCharsetSelected(int index, String charset, String label);
}
