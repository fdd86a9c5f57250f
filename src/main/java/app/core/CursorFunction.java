package app.core;

/**
 * Reads a result out of a query cursor.
 */
public interface CursorFunction {

    Object apply(Object cursor);
}
