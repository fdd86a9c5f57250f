/*
 * Holder with three final fields, each set once in the constructor, grouping a FirstPart, a
 * SecondPart and a Dispatcher, the last exposed as third.
 */
package app.core;

public final class ComponentBundle {
    public final FirstPart first;
    public final SecondPart  second;
    public final Dispatcher third;

    public ComponentBundle(FirstPart first, SecondPart second, Dispatcher dispatcher) {
        this.first = first;
        this.second = second;
        this.third = dispatcher;
    }
}
