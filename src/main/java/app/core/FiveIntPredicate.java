/*
 * Tests five int values together and returns one boolean result.
 */
package app.core;

public interface FiveIntPredicate {
    boolean test(int first, int second, int third, int fourth, int fifth);
}
