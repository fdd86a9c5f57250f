/*
 * Abstract ShapeRoot subclass that adds no members of its own.
 */
package app.core;

public abstract class ShapeBase extends ShapeRoot {}
