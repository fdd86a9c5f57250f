/*
 * Builder bound to the protobuf default instance given to its constructor. clone returns
 * copyBuilder's result, and mergeFrom merges the whole byte array and returns this same builder so
 * calls can be chained.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class ProtoMessageBuilder extends MessageBuilderBase implements ParamsOwner {
   @Override
   public Object clone() {
      return this.copyBuilder();
   }

   @Override
   public MessageBuilderBase mergeFrom(byte[] bytes) throws InvalidProtocolBufferException {
      mergeFromRange(0, bytes.length, bytes);
      return this;
   }

   @Override
   public com.google.crypto.tink.shaded.protobuf.m getDefaultInstanceForType() {
      return defaultInstance;
   }

   public ProtoMessageBuilder(com.google.crypto.tink.shaded.protobuf.m defaultInstance) {
      super(defaultInstance);
   }
}
