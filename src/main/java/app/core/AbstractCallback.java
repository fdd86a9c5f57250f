/*
 * Empty abstract base class that implements CallbackHandle but adds no members of its own.
 */
package app.core;

public abstract class AbstractCallback implements CallbackHandle {
}
