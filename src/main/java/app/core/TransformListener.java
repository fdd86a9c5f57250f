package app.core;

/** Receives each shape the document renderer draws. */
public interface TransformListener {
    void transform(GeometryShape shape);
}
