/*
 * Builder for Tink's shaded protobuf-lite messages. Every method defers to the generated base
 * builder, apart from a byte-array merge shortcut.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public final class MessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public MessageBuilder(GeneratedMessageLite message) {
        super(message);
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return super.getDefaultInstanceForType();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(byte[] bArr) throws InvalidProtocolBufferException {
        // Merges the whole array from offset 0 and returns this builder so calls can be chained. A
        // null array fails when its length is read.
        mergeFrom(bArr, 0, bArr.length);
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return super.clone();
    }
}
