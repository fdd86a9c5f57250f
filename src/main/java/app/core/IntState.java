package app.core;

/** A mutable int state (ServiceSupplier's default value). */
public final class IntState {
    public int value;

    public IntState(int value) {
        this.value = value;
    }
}
