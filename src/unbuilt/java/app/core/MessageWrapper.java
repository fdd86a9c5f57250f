/*
 * MessageBuilder for a Tink shaded protobuf message: clone returns copy(),
 * getDefaultInstanceForType returns the inherited defaultInstance, and mergeFrom merges the whole
 * array from offset 0 and returns this builder.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class MessageWrapper extends MessageBuilder implements ParamsOwner {
    public MessageWrapper(com.google.crypto.tink.shaded.protobuf.m message) {
        super(message);
    }

    @Override 
    public final Object clone() {
        return copy();
    }

    @Override 
    public final com.google.crypto.tink.shaded.protobuf.m getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override 
    public final MessageBuilder mergeFrom(byte[] bytes) throws InvalidProtocolBufferException {
        mergeRange(0, bytes.length, bytes);
        return this;
    }
}
