package app.core;

/**
 * A request for one image: its url, how it is cached, the size wanted (0 for the original), the
 * key factory and options it is loaded with, and the resource and result classes.
 */
public final class ImageRequest {
    public final String url;
    public final Object cacheStrategy;
    public final int width;
    public final int height;
    public final Object keyFactory;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final Object options;

    public ImageRequest(String url, Object cacheStrategy, int width, int height, Object keyFactory, Class resourceClass, Class transcodeClass, Object options) {
        this.url = url;
        this.cacheStrategy = cacheStrategy;
        this.width = width;
        this.height = height;
        this.keyFactory = keyFactory;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.options = options;
    }

    @Override
    public String toString() {
        return "ImageRequest{url=" + this.url + ", width=" + this.width + ", height=" + this.height + "}";
    }
}
