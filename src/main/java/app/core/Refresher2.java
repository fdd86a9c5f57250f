package app.core;

/** Something that reloads what it shows. */
public interface Refresher2 {
    void refresh();
}
