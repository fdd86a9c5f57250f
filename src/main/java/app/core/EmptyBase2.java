/*
 * Has no members and, being abstract, is instantiated only through a subclass.
 */
package app.core;

public abstract class EmptyBase2 {}
