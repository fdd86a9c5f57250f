/*
 * Wraps a value that may be null, with equality and hash taken from the wrapped object. EMPTY
 * wraps null, so it equals any other wrapper of null.
 */
package app.core;

import java.util.Objects;

public final class NullableWrapper {

    public static final NullableWrapper EMPTY = new NullableWrapper(null);

    public final Object value;

    public NullableWrapper(Object obj) {
        this.value = obj;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullableWrapper)) {
            return false;
        }
        NullableWrapper n = (NullableWrapper) obj;
        return Objects.equals(this.value, n.value);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Objects.hashCode(this.value);
    }

    @Override // java.lang.Object
    public String toString() {
        // Returns null itself, not the text "null", when nothing is wrapped.
        return this.value == null ? null : this.value.toString();
    }
}
