/*
 * A task handle that can be cancelled and asked whether it has finished.
 */
package app.core;

public interface Cancellable {
    void cancel();

    boolean isDone();
}
