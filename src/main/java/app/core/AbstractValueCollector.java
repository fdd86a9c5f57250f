/*
 * Declares no members of its own, so concrete subclasses implement ValueCollector through it.
 */
package app.core;

public abstract class AbstractValueCollector implements ValueCollector {}
