package app.core;

/**
 * Told when the option under a key is switched on or off.
 */
public interface ToggleListener {

    void setEnabledState(String key, boolean enabled);
}
