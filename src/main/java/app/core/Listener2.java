/*
 * An interface with no methods that classes can implement as a marker.
 */
package app.core;

public interface Listener2 {
}
