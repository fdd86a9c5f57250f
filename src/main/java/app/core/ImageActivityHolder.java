package app.core;

/** Holds the image viewer screen a background load works for. */
public final class ImageActivityHolder {
    public final Object activity;

    public ImageActivityHolder(Object activity) {
        this.activity = activity;
    }
}
