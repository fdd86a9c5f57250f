package app.core;

/** The type TypedBase's components carry (no member is called by any file). */
public interface TypedComponent {
}
