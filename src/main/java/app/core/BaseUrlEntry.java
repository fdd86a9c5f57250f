package app.core;

/** One base url a stream's files are served from. */
public final class BaseUrlEntry {
    public final String url;

    public BaseUrlEntry(String url) {
        this.url = url;
    }
}
