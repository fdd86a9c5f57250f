package app.core;

/**
 * Asked to move a page to a path, after the current message has been handled.
 */
public interface PathRequestListener {

    void navigateToPathAsync(String destination, boolean naviStyle);
}
