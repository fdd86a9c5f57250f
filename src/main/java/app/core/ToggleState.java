/*
 * Mutable holder for a counter starting at zero and an enabled flag starting true.
 */
package app.core;

public final class ToggleState {
    public int count = 0;
    public boolean enabled = true;
}
