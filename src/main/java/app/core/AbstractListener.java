/*
 * Empty abstract base that implements BaseListener and declares no members of its own.
 */
package app.core;

public abstract class AbstractListener implements BaseListener {
}
