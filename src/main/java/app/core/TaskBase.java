/*
 * Abstract WorkerBase subclass whose two constructors both pass 0, ignoring the mode argument.
 */
package app.core;

public abstract class TaskBase extends WorkerBase {
    public TaskBase() {
        super(0);
    }

    public TaskBase(int mode) {
        super(0);
    }
}
