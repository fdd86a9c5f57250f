// Stand-in for the ads SDK's pending ad load request: with no ad network nothing is ever loading,
// so a screen's list of pending loads only needs to drop its listener and cancel each one.
package app.core;

public interface AdLoadRequest {
    void setListener(Object listener);

    void cancel();
}
