package app.core;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class MessageBuilder extends MessageBuilderBase implements ParamsOwner {
    public MessageBuilder(GeneratedMessageLite message) {
        super(message);
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final MessageBuilderBase mergeFrom(byte[] bArr) throws InvalidProtocolBufferException {
        mergeFromBytes(0, bArr.length, bArr);
        return this;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }
}
