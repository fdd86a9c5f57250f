/*
 * Declares a function object that takes three arguments and returns one result.
 */
package app.core;

public interface TriFunction extends kotlin.Function {
  public Object invoke(Object arg1, Object arg2, Object arg3);
}
