/*
 * Message builder backed by a shaded protobuf default instance.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class ProtobufMessage extends MessageBase implements ParamsOwner {
    /**
     * Merges the whole array, from offset 0 to its length, into this builder and returns the same
     * object rather than a new one.
     */
    @Override
    public final MessageBase parseFrom(byte[] message) throws InvalidProtocolBufferException {
        mergeFrom(0, message.length, message);
        return this;
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.m getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    /**
     * Cloning produces a copy through copyInstance.
     */
    @Override
    public final Object clone() {
        return copyInstance();
    }

    public ProtobufMessage(com.google.crypto.tink.shaded.protobuf.m mVar) {
        super(mVar);
    }
}
