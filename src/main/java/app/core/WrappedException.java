package app.core;

/**
 * An unchecked carrier of another failure; unwrapException hands back the failure it carries.
 */
public class WrappedException extends RuntimeException {

    public WrappedException(Throwable wrapped) {
        super(wrapped);
    }

    public Throwable getWrapped() {
        return getCause();
    }
}
