/*
 * Marker subinterface of TaskListener that adds no members of its own.
 */
package app.core;

public interface TaskListener2 extends TaskListener {

}
