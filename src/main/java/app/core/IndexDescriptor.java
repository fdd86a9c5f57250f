/*
 * Immutable index, count and flag. Both constructors set the same fields in a different argument
 * order, and of(index) uses count -1 with the flag off.
 */
package app.core;

public final class IndexDescriptor {
    public final int index;
    public final int count;
    public final boolean enabled;

    public IndexDescriptor(int index, int count, boolean enabled) {
        this.index = index;
        this.count = count;
        this.enabled = enabled;
    }

    public static IndexDescriptor of(int index) {
        return new IndexDescriptor(index, -1, false);
    }

    public IndexDescriptor(int index, boolean enabled, int count) {
        this.index = index;
        this.enabled = enabled;
        this.count = count;
    }
}
