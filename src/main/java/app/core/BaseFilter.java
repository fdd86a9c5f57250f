/*
 * An empty abstract base that only ties its subclasses to Channel2.
 */
package app.core;

public abstract class BaseFilter implements Channel2 {}
