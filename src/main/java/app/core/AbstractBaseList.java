package app.core;

/** A list base of AbstractRandomAccessList; readOnly is what its subclass passes. */
public abstract class AbstractBaseList<E> extends java.util.AbstractList<E> {
    public final boolean readOnly;

    protected AbstractBaseList(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
