package app.core;

/** Told of a list item that cannot be opened, as it was listed. */
public interface ItemListener {
    void onItemSelected(DataBuffer item);
}
