package app.core;

/** Receives each shape the document renderer draws. */
public interface TransformListener {
    GeometryShape transform(GeometryShape shape);
}
