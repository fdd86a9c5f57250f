/*
 * Declares a one-method test: match takes any object and returns true or false.
 */
package app.core;

public interface Matcher2 {
    boolean match(Object obj);
}
