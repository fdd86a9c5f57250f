/*
 * A flow collector whose emit never returns normally: throw null raises a NullPointerException.
 */
package app.core;

public final class NullEmitter implements FlowCollector {

    public NullEmitter() {}

    @Override
    public final Object emit(Object object, ContinuationCallback continuation) {
        throw null;
    }
}
