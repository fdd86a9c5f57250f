/*
 * Empty marker interface; implementing it adds no members.
 */
package app.core;

public interface Marker13 {
}
