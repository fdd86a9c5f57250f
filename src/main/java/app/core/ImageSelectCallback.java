package app.core;

/** Keeps the background colour of a selected album an album adapter shows (ImageGalleryAdapter's album role). */
public final class ImageSelectCallback {
    public final ImageGalleryAdapter adapter;
    public int value;

    public ImageSelectCallback(ImageGalleryAdapter adapter, int value) {
        this.adapter = adapter;
        this.value = value;
    }
}
