/*
 * Receives an operation's outcome: an exception on failure or a result on success.
 */
package app.core;

public interface ResultCallback {
    void onError(Exception e);

    void onSuccess(Object res);
}
