/*
 * A one-method contract for work that can be cancelled.
 */
package caldevia;

public interface Cancellable {
    void cancel();
}
