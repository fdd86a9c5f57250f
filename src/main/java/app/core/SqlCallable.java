package app.core;

/** A piece of work handed one value (a change, a dialog) that answers a result. */
public interface SqlCallable {
    Object invoke(Object value);
}
