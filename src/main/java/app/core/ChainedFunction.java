/*
 * Maps each input by handing it to the mapper object kept in the holder, which is cast to Mapper
 * on every call.
 */
package app.core;

public final class ChainedFunction implements Mapper {
    public final MapperHolder holder;
    public final Object value;

    public ChainedFunction(MapperHolder holder, Object value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final Object apply(Object input) {
        return ((Mapper) this.holder.mapper).apply(input);
    }
}
