package app.core;

/** Where a player session renders. */
public interface RenderTarget {
}
