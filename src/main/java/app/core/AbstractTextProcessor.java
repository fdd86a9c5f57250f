/*
 * Abstract base implementing ValueCollector that adds no members itself.
 */
package app.core;

public abstract class AbstractTextProcessor implements ValueCollector {}
