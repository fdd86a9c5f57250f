package app.core;

/** Holds the Mapper a ChainedFunction applies. */
public final class MapperHolder {
    public Object mapper;
}
