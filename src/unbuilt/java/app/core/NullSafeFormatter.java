/*
 * Formats null as the text "null" and passes any other value to delegate. The second constructor
 * argument goes to the superclass.
 */
package app.core;

public final class NullSafeFormatter extends ValueFormatter {
    public final ValueFormatter delegate;

    public NullSafeFormatter(ValueFormatter delegate, ValueFormatter parent) {
        super(parent);
        this.delegate = delegate;
    }

    @Override
    public final CharSequence format(Object obj) {
        return obj == null ? "null" : delegate.format(obj);
    }
}
