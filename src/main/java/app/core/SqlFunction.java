package app.core;

/**
 * A step run against an open database that yields a result.
 */
public interface SqlFunction {

    Object apply(Object database);
}
