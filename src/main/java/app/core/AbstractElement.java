/*
 * Abstract base that adds no members to BaseElement, so subclasses inherit its members unchanged.
 */
package app.core;

public abstract class AbstractElement extends BaseElement {}
