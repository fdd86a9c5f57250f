package app.core;

/** The album adapter's observer on its album model (registered in the model's observers). */
public final class ImageScrollCallback {
    public final ImageGalleryAdapter adapter;

    public ImageScrollCallback(ImageGalleryAdapter adapter) {
        this.adapter = adapter;
    }
}
