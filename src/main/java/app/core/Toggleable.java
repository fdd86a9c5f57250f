/*
 * Reports two boolean states of an object: whether it is enabled and whether it is selected.
 */
package app.core;

public interface Toggleable {
    boolean isEnabled();
    boolean isSelected();
}
