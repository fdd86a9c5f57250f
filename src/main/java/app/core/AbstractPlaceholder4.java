/*
 * Declares an empty abstract class with no members and no superclass besides Object.
 */
package app.core;

public abstract class AbstractPlaceholder4 {}
