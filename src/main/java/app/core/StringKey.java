/*
 * Immutable key wrapping one String that may be null. It equals another StringKey exactly when the
 * texts are equal or both null.
 */
package app.core;

import java.util.Arrays;

public final class StringKey {

    public final String text;

    public StringKey(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null || !other.getClass().equals(StringKey.class)) {
            return false;
        }
        StringKey otherStringKey = (StringKey) other;
        return text == otherStringKey.text || (text != null && text.equals(otherStringKey.text));
    }

    @Override
    public final int hashCode() {
        // Equals Arrays.hashCode of a one-element array: 31 plus the text's hash, or 31 for null,
        // which stays consistent with equals.
        return Arrays.hashCode(new Object[]{text});
    }

    @Override
    public final String toString() {
        return ToStringHelper.INSTANCE.format(this, false);
    }
}
