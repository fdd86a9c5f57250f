/*
 * Function taking two long values and returning a long result.
 */
package app.core;

public interface LongBinaryOperation {
    long apply(long x, long y);
}
