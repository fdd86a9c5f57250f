/*
 * Holds one string, rejecting null at construction through a getClass call.
 */
package app.core;

public final class TextValue {
    public final String value;

    public TextValue(final String value) {
        value.getClass();
        this.value = value;
    }
}
