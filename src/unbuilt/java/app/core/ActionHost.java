/*
 * Host contract: readiness check, dismissal, dismissal callback and ActionController access.
 */
package app.core;

public interface ActionHost {
    boolean isReady();

    void onDismissed();

    void dismiss();

    ActionController getController();
}
