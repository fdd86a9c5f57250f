/*
 * Builder-style message over a Tink protobuf default instance. mergeFrom(byte[]) merges the whole
 * array (a null array throws NullPointerException at buf.length) and returns this for chaining,
 * and clone returns copy().
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class TinkMessage extends BaseMessage implements ParamsOwner {

    public GeneratedMessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }
    public BaseMessage mergeFrom(final byte[] buf) throws InvalidProtocolBufferException {
        mergeFrom(0, buf.length, buf);
        return this;
    }
    public Object clone() {
        return copy();
    }
    public TinkMessage(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
