/*
 * Interface whose default dispatch forwards the CallHandle unchanged to process; every other
 * method is left to implementers.
 */
package app.core;

public interface StateCallback {
    default void dispatch(CallHandle call) {
        process(call);
    }

    void cancel();

    void register(CallHandle call);

    void reset();

    void unregister(CallHandle call);

    void process(CallHandle call);
}
