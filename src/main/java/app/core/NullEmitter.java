/*
 * A flow collector whose emit never returns normally: throw null raises a NullPointerException.
 */
package app.core;

public final class NullEmitter implements kotlinx.coroutines.flow.FlowCollector {

    public NullEmitter() {}

    @Override
    public final Object emit(Object object, kotlin.coroutines.Continuation continuation) {
        throw null;
    }
}
