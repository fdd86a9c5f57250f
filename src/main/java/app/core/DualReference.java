/*
 * Pairs a ProgressTimer key with a ReferenceValue; the constructor sets both final fields once.
 */
package app.core;

public final class DualReference {
    public final ProgressTimer key;
    public final ReferenceValue value;

    public DualReference(ProgressTimer key, ReferenceValue value) {
        this.key = key;
        this.value = value;
    }
}
