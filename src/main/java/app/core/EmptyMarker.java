/*
 * Final class with no fields or methods beyond the implicit default constructor.
 */
package app.core;

public final class EmptyMarker {
}
