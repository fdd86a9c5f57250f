/*
 * Single-method callback with no arguments and no result, run through execute.
 */
package app.core;

public interface Task4 {
	void execute();
}
