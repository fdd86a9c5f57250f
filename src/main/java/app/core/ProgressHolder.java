package app.core;

/** The progress value a scale animation last computed. */
public final class ProgressHolder {
    public float progress = 1.0f;
}
