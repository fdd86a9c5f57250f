/*
 * Abstract task: subclasses must implement execute, while onResult is an optional no-op hook.
 */
package app.core;

public abstract class Callback2 {
    public abstract void execute();

    public void onResult() {
    }
}
