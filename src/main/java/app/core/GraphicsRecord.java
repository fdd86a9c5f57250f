package app.core;

/** Base of a metafile's graphics records; a record such as GradientRectangle only adds its fields. */
public abstract class GraphicsRecord {
}
