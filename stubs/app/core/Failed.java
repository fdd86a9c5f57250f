// Stand-in for the in-house ads module's resource download result (ads service not rebuilt): a failed download.
package app.core;

public final class Failed extends Base {
    public final Throwable error;

    public Failed(Throwable error) {
        this.error = error;
    }
}
