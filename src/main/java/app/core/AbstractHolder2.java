/*
 * Empty abstract base class with no members; subclasses supply all behaviour.
 */
package app.core;

public abstract class AbstractHolder2 {}
