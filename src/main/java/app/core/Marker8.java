/*
 * An empty interface with no methods or fields declared.
 */
package app.core;

public interface Marker8
{
}
