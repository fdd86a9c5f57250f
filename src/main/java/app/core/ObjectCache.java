/*
 * Cache that can also be used as a function, declaring loading lookups, bulk lookup, function
 * application and refresh on raw key and value types.
 */
package app.core;

import com.google.common.collect.ImmutableMap;

import java.util.concurrent.ExecutionException;

public interface ObjectCache extends com.google.common.cache.Cache, com.google.common.base.Function {
    Object get(Object key) throws ExecutionException;

    Object getUnchecked(Object key);

    ImmutableMap getAll(Iterable keys) throws ExecutionException;

    @Override
    Object apply(Object key);

    void refresh(Object key);

}
