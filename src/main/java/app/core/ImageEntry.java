package app.core;

/** One image of the image viewer's list. */
public interface ImageEntry {
    String getPath();
}
