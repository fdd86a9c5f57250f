package app.core;

/** Keeps the artwork size in pixels an album adapter shows (ImageGalleryAdapter's album role). */
public final class ImageSizeCallback {
    public final ImageGalleryAdapter adapter;
    public int value;

    public ImageSizeCallback(ImageGalleryAdapter adapter, int value) {
        this.adapter = adapter;
        this.value = value;
    }
}
