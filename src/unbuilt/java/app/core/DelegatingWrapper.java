/*
 * Adds nothing; it only passes the message to LiteMessageBuilder.
 */
package app.core;

public final class DelegatingWrapper extends LiteMessageBuilder {
    public DelegatingWrapper(LiteMessage messageLite) {
        super(messageLite);
    }
}
