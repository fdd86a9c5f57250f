package app.core;

/**
 * Takes a value, such as a player or a switch, and acts on it.
 */
public interface ValueConsumer {

    void accept(Object value);
}
