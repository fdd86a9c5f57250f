/*
 * Map key made of an array class and a length. hashCode is size times 31 plus the class hash, or
 * plus 0 for a null class, so size 4 gives 124 plus the class hash. recycle hands the key back to
 * its pool for reuse.
 */
package app.core;

public final class ArraySizeKey implements Recyclable {
    public int size;
    public Class arrayClass;
    public final ArrayKeyPool pool;

    public ArraySizeKey(ArrayKeyPool arrayKeyPool) {
        this.pool = arrayKeyPool;
    }

    @Override
    public final void recycle() {
        this.pool.offer(this);
    }

    public final boolean equals(Object obj) {
        Class cls;
        if (obj instanceof ArraySizeKey) {
            ArraySizeKey arraySizeKey = (ArraySizeKey) obj;
            // Classes are compared by identity, and both fields must match.
            if (this.size == arraySizeKey.size && (cls = this.arrayClass) == arraySizeKey.arrayClass) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int i = this.size * 31;
        Class cls = this.arrayClass;
        return i + (cls != null ? cls.hashCode() : 0);
    }

    public final String toString() {
        return "Key{size=" + this.size + "array=" + this.arrayClass + "}";
    }
}
