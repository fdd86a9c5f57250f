/*
 * Exposes a settable integer index together with a ControlHolder delegate.
 */
package app.core;

public interface Indexed {
    void setIndex(int i);

    ControlHolder getDelegate();

    int getIndex();
}
