package app.core;

/** An extension a TextFormatter is (no member is called by any file). */
public interface Extension {
}
