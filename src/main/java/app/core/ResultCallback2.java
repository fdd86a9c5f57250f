/*
 * Callback that receives either a failure or an untyped success result.
 */
package app.core;

public interface ResultCallback2 {
    void onFailure(Throwable throwable);

    void onSuccess(Object result);
}
