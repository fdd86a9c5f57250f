/*
 * Reports whether a source has been closed.
 */
package app.core;

public interface ClosableSource {
   boolean isClosed();
}
