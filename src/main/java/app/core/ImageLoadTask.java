package app.core;

/** A load of one image, by its uri, that the image loader's engine runs on an executor. */
public abstract class ImageLoadTask implements Runnable {
    public final String uri;

    protected ImageLoadTask(String uri) {
        this.uri = uri;
    }
}
