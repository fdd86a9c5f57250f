package app.core;

/** Keeps the cover tint colour an album adapter shows (ImageGalleryAdapter's album role). */
public final class ImageTintCallback {
    public final ImageGalleryAdapter adapter;
    public int value;

    public ImageTintCallback(ImageGalleryAdapter adapter, int value) {
        this.adapter = adapter;
        this.value = value;
    }
}
