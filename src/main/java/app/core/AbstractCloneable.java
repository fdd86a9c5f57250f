/*
 * Abstract base that declares Cloneable and adds no members of its own.
 */
package app.core;

public abstract class AbstractCloneable implements Cloneable {
}
