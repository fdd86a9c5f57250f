/*
 * Defines a value key over keyId, keyType and date, with text forms built by
 * ToStringHelper.DEFAULT: false gives the single-line form, true the multiline one.
 */
package app.core;

import java.util.Date;

public final class RecordKey extends RecordBase {
    public String toMultilineString() {
        return ToStringHelper.DEFAULT.describe(this, true);
    }
    /**
     * Equal only to another object of exactly RecordKey, not a subclass, whose keyId, keyType and
     * date each match. A field counts as matching when both are null, the same reference, or equal
     * by equals.
     */
    public boolean equals(final Object thiz) {
        if (thiz == this) {
            return true;
        }
        if (thiz == null) {
            return false;
        }
        if (thiz.getClass().equals(RecordKey.class)) {
            final RecordBase other = (RecordKey) thiz;
            final KeyId keyId = other.keyId;
            if (this.keyId == keyId || this.keyId != null && this.keyId.equals(keyId)) {
                final KeyType keyType = other.keyType;
                if (this.keyType == keyType || this.keyType != null && this.keyType.equals(keyType)) {
                    final Date date = other.date;
                    if (this.date == date || this.date != null && this.date.equals(date)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }
    /**
     * Every RecordKey returns the same hash, built from the class string. This keeps it consistent
     * with equals, but all keys fall into one hash bucket.
     */
    public int hashCode() {
        return RecordKey.class.toString().hashCode();
    }
    public String toString() {
        return ToStringHelper.DEFAULT.describe(this, false);
    }
    public RecordKey(final KeyId label,
             final KeyType type, final Date labelUtils) {
        super(label, type, labelUtils);
    }
}
