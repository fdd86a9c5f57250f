package app.core;

import com.google.common.collect.ImmutableMap;

import java.util.concurrent.ExecutionException;

public interface ObjectCache extends KeyedCache, Mapper {
    Object get(Object key) throws ExecutionException;

    Object getUnchecked(Object key);

    ImmutableMap getAll(Iterable keys) throws ExecutionException;

    @Override
    Object apply(Object key);

    void refresh(Object key);

}
