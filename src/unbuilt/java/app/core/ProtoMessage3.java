/*
 * Builds a protobuf message whose clone is a builder copy, whose byte-array merge covers the whole
 * array, and whose default instance is the inherited one.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class ProtoMessage3 extends ProtoBuilderBase implements ProtoBuilderMarker {
    @Override
    public final Object clone() {
        return copyBuilder();
    }

    @Override
    public final ProtoBuilderBase mergeFrom(byte[] bytes) throws InvalidProtocolBufferException {
        // Merges from offset 0 across the whole array; a null array throws NullPointerException.
        mergeRange(0, bytes.length, bytes);
        return this;
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.m getDefaultInstanceForType() {
        return defaultInstance;
    }

    public ProtoMessage3(com.google.crypto.tink.shaded.protobuf.m prototype) {
        super(prototype);
    }
}
