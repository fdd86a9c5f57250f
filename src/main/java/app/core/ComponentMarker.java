/*
 * Interface extending Marker4 without declaring any members of its own.
 */
package app.core;

public interface ComponentMarker extends Marker4 {
}
