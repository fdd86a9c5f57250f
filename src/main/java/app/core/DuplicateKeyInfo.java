/*
 * Holds a key and the two values found for it, and builds an IllegalArgumentException naming both
 * entries. For example, key k with values a and b gives "Multiple entries with same key: k=a and
 * k=b".
 */
package app.core;

public final class DuplicateKeyInfo {
    public final Object firstValue;
    public final Object secondValue;
    public final Object key;

    public DuplicateKeyInfo(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException toDuplicateKeyException() {
        return new IllegalArgumentException("Multiple entries with same key: " + this.key + '=' + this.firstValue + " and " + this.key + '=' + this.secondValue);
    }
}
