/*
 * Looks up message schema info through an array of sources; the first source, in array order,
 * whose isSupported accepts the class answers both the support check and the schema request.
 */
package app.core;

public final class DelegatingMessageInfoFactory implements MessageInfoSource {
    public MessageInfoSource[] factories;

    @Override
    public final boolean isSupported(Class cls) {
        for (MessageInfoSource factory : this.factories) {
            if (factory.isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageSchemaInfo messageInfoFor(Class cls) {
        for (MessageInfoSource factory : this.factories) {
            if (factory.isSupported(cls)) {
                return factory.messageInfoFor(cls);
            }
        }
        // When no source matches, the miss is reported through Logger2.argumentError and null is
        // returned if that call comes back; factories starts null, so it must be assigned before
        // either method is called.
        Logger2.argumentError("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }
}
