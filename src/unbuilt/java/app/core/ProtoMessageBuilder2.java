/*
 * A lite protobuf builder that starts from a default instance and returns that instance as its
 * default type. Clone delegates to d_4.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * Builder for lite messages.
 */
public final class ProtoMessageBuilder2 extends ly2 implements ParamsOwner {
    public ProtoMessageBuilder2(com.google.crypto.tink.shaded.protobuf.m defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final Object clone() {
        return d_4();
    }

    /**
     * The whole array is passed on, as offset 0 and the full length, and this builder is returned
     * for chaining.
     */
    @Override
    public final ly2 f(byte[] bytes) throws InvalidProtocolBufferException {
        g(0, bytes.length, bytes);
        return this;
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.m getDefaultInstanceForType() {
        return a;
    }
}
