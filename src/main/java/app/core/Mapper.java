package app.core;

/** Maps one value to another (ChainedFunction). */
public interface Mapper {
    Object apply(Object input);
}
