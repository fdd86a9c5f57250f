package app.core;

/** A drawing shape of the document renderer, as far as its callers need it: its bounds. */
public interface GeometryShape {
    Rectangle2D getBounds2D();
}
