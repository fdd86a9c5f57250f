/*
 * Holds a string value and prints as exactly that value; only value is kept from the constructor
 * arguments.
 */
package app.core;

public final class NamedValue {

    public static final ValueCreator EMPTY = new ValueCreator(6);
    public final String value;

    public NamedValue(String value, String label) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
