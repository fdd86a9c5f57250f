/*
 * Empty abstract class with no fields or methods, so subclasses get only Object's behavior.
 */
package app.core;

public abstract class AbstractPlaceholder {
}
