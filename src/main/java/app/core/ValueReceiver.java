package app.core;

/**
 * Receives one value.
 */
public interface ValueReceiver {

    void onValue(Object data);
}
