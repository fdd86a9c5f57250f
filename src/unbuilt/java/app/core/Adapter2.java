/*
 * Declares operations on protocol messages and lists: sizing, indexing, binding to a callback
 * handler, copying, readiness and equality checks, release, and key creation.
 */
package app.core;

public interface Adapter2
{
    int sizeOf(ProtoList list);
    void release(Object message);
    void bind(Object message, MultiCallbackHandler handler);
    int indexOf(GeneratedMessage message);
    void assign(Object target, Object source);
    boolean isReady(Object message);
    boolean matches(GeneratedMessage first, GeneratedMessage second);
    GeneratedMessage createKey();
}
