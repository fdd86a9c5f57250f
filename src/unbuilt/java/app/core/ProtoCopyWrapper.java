/*
 * Protobuf message builder whose default instance is the one passed at construction.
 * mergeFromBytes merges the whole array, from index 0 to its length, and returns this builder for
 * chaining. clone delegates to copyBuilder.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class ProtoCopyWrapper extends MessageBuilder implements ParamsOwner {


    public ProtoCopyWrapper(com.google.crypto.tink.shaded.protobuf.m defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.m getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final MessageBuilder mergeFromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        mergeFrom(0, bytes.length, bytes);
        return this;
    }

   @Override
   public final Object clone() {
      return copyBuilder();
   }
}
