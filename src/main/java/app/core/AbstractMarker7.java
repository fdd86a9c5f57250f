/*
 * An empty abstract class with no members, used only as a supertype.
 */
package app.core;

public abstract class AbstractMarker7 {}
