package app.core;

/** The item a Transformer turns into another (no member is called by any file). */
public interface ContentItem {
}
