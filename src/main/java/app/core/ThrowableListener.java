/*
 * A BaseListener that also receives a Throwable through onError.
 */
package app.core;

public interface ThrowableListener extends BaseListener {
    void onError(Throwable th);
}
