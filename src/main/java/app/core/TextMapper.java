package app.core;

/**
 * Turns one text into another.
 */
public interface TextMapper {

    Object map(Object text);
}
