package app.core;

/**
 * Told when a switch's enabled, active or checked state changes.
 */
public interface SwitchListener {

    void onEnabledChanged(boolean enabled);

    void onActiveChanged(boolean active);

    void onCheckedChanged(boolean checked);
}
