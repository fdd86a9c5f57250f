/*
 * Base for multimaps that forward the queries below to whatever delegate_2 returns, which
 * subclasses must supply. equals first accepts the same instance, then defers to the delegate, and
 * hashCode also defers. As a result, a wrapper equals anything its delegate equals and hashes
 * alike.
 */
package app.core;

import com.google.common.collect.ForwardingObject;
import com.google.common.collect.Multimap;

public abstract class ForwardingMultimap extends ForwardingObject implements Multimap {
    public ForwardingMultimap() {}

    public abstract Multimap delegate_2();

    @Override
    public boolean containsEntry(Object key, Object value) {
        return delegate_2().containsEntry(key, value);
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate_2().containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return delegate_2().containsValue(value);
    }

    @Override
    public boolean equals(Object object) {
        return object == this || delegate_2().equals(object);
    }

    @Override
    public int hashCode() {
        return delegate_2().hashCode();
    }

    @Override
    public boolean isEmpty() {
        return delegate_2().isEmpty();
    }

    @Override
    public int size() {
        return delegate_2().size();
    }

    /**
     * Ignores its argument and behaves like the no-argument constructor.
     */
    public ForwardingMultimap(int i) {}
}
