package app.core;

/** Told the text picked in a selection panel (with its attributes), to put it into its field. */
public interface TextResultListener {
    void applyText(TextResult data);
}
