/*
 * Host contract: readiness check, dismissal, dismissal callback, ActionController access, and the click callback and handled step of HostActionClickListener.
 */
package app.core;

public interface ActionHost {
    boolean isReady();

    void onDismissed();

    void dismiss();

    ActionController getController();

    ClickAction getClickCallback();

    void onActionHandled();
}
