/*
 * A function type that takes five untyped arguments and returns an untyped result.
 */
package app.core;

public interface FiveArgFunction extends kotlin.Function {
    Object invoke(
            Object first,
            Object second,
            Object third,
            Object fourth,
            Object fifth);
}
