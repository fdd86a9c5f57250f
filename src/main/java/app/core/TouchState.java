package app.core;

/**
 * A press on a view: how far it has moved since it went down (x and y packed in one long, as
 * TouchMath reads them) and whether a long click was performed for it.
 */
public final class TouchState {
    public long position;
    public boolean handled;
}
