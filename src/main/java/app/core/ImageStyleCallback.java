package app.core;

/** Keeps the artwork style an album adapter shows (ImageGalleryAdapter's album role). */
public final class ImageStyleCallback {
    public final ImageGalleryAdapter adapter;
    public int value;

    public ImageStyleCallback(ImageGalleryAdapter adapter, int value) {
        this.adapter = adapter;
        this.value = value;
    }
}
