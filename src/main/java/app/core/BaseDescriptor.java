/*
 * Declares an abstract base class that implements Channel2 and adds no members.
 */
package app.core;

public abstract class BaseDescriptor implements Channel2 {}
