package app.core;

/**
 * A switch whose enabled, active and checked states can be set.
 */
public interface SwitchTarget {

    void setEnabled(boolean enabled);

    void setActive(boolean active);

    void setChecked(boolean checked);
}
