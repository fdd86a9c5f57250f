package app.core;

/** A zoomable view's state: its engine. */
public class ZoomableState {
    public final ZoomEngine engine = new ZoomEngine();
}
