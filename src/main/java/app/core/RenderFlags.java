package app.core;

/** Drawing switches shared by the scene views; drawingEnabled is on while a scene is drawn. */
public final class RenderFlags {
    public static final RenderFlags shared = new RenderFlags();
    public boolean drawingEnabled;
}
