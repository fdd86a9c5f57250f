package app.core;

/** A load of one image that the image loader's engine runs on an executor: uri is the image's. */
public abstract class ImageLoadTask implements Runnable {
    public final String uri;

    protected ImageLoadTask(String uri) {
        this.uri = uri;
    }
}
