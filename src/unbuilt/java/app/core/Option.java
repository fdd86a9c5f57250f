/*
 * Named option with a default value and a validator, identified only by its key.
 */
package app.core;

import android.text.TextUtils;

public final class Option {
    public static final DefaultValidator DEFAULT = new DefaultValidator(1);
    public final String key;
    public final Validator validator;
    public final Object value;
    public volatile byte[] keyBytes;

    public Option(String key, Object value, Validator validator) {
        // A null or empty key is rejected. If ErrorLogger.fail returns, throw null raises a
        // NullPointerException.
        if (TextUtils.isEmpty(key)) {
            ErrorLogger.fail("Must not be null or empty");
            throw null;
        }
        this.key = key;
        this.value = value;
        this.validator = validator;
    }

    /**
     * Takes value first and key second, and attaches the shared DEFAULT validator.
     */
    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT);
    }

    /**
     * Value and validator are ignored, so two options with the same key and different defaults are
     * equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof Option) {
            return this.key.equals(((Option) other).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Option{key='");
        return StringJoinUtils.appendAndBuild(this.key, "'}", sb);
    }
}
