// Stand-in for the office engine's shared drawing flag (the engine is not served): set while pages are being drawn.
package app.core;

public final class DrawingState {
    public static final DrawingState shared = new DrawingState();

    public boolean active;
}
