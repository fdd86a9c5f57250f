/*
 * File query built from a string, with a mutable pending flag that starts false.
 */
package app.core;

public final class TextHolder2 extends FileQuery {
    public boolean pending;

    public TextHolder2(String value) {
        super(value);
    }
}
