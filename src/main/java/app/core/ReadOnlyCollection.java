package app.core;

/** A list that is only read: the base of AbstractRandomList. */
public abstract class ReadOnlyCollection<E> extends java.util.AbstractList<E> {
}
