/*
 * Protobuf-lite message for an HMAC key with three fields: version as number 1, params as number 2
 * and the raw key value as number 3. A shared default instance is registered with the base class
 * when the class loads, and it backs newBuilder, parseFrom and the default answers. The runtime
 * reaches this class through g, which creates instances and builders, lists field names and hands
 * out a parser that is made once. The static setters write fields directly while a message is
 * built.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.m;

public final class HmacKeyMessage extends m implements ParamsOwner {
    private int bitField0_;
    private HmacKeyParams params_;
    private int version_;
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Starts as the empty ByteString, and setKeyValue refuses null, so the key value is never
     * null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;
    private static final HmacKeyMessage DEFAULT_INSTANCE = new HmacKeyMessage();
    private static volatile ProtoParser PARSER = null;

    public static HmacKeyBuilder newBuilder() {
        return (HmacKeyBuilder) DEFAULT_INSTANCE.f();
    }

    public static HmacKeyMessage parseFrom(ByteString byteString, wa2 extensionRegistry) throws InvalidProtocolBufferException {
        return (HmacKeyMessage) m.q(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static void setParams(HmacKeyMessage hmacKeyMessage, HmacKeyParams params) {
        hmacKeyMessage.getClass();
        hmacKeyMessage.params_ = params;
        // Bit 0 of bitField0_ marks params as present; the stored value itself is not checked for
        // null.
        hmacKeyMessage.bitField0_ |= 1;
    }

    public static void setKeyValue(HmacKeyMessage hmacKeyMessage, ByteString byteString) {
        hmacKeyMessage.getClass();
        // Throws NullPointerException for a null value before anything is stored.
        byteString.getClass();
        hmacKeyMessage.keyValue_ = byteString;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object g(GeneratedMessageLite$MethodToInvoke invoke) {
        switch (invoke) {
            case NEW_MUTABLE_INSTANCE:
                return new HmacKeyMessage();
            case NEW_BUILDER:
                return new HmacKeyBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                // These names are handed to the runtime as strings, so they must match the private
                // fields above.
                Object[] objArr = {"bitField0_", "version_", "params_", "keyValue_"};
                HmacKeyMessage hmacKeyMessage = DEFAULT_INSTANCE;
                return new MessageInfoData(hmacKeyMessage, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                ProtoParser parser = PARSER;
                // Double-checked locking: PARSER is volatile, and the second read under the class
                // lock lets only one thread create the parser.
                if (parser == null) {
                    synchronized (HmacKeyMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultProtoParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                // Any request not handled above throws NullPointerException.
                throw null;
        }
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final HmacKeyParams getParams() {
        HmacKeyParams params = this.params_;
        // Never returns null; an unset params field yields HmacKeyParams.getDefault().
        return params == null ? HmacKeyParams.getDefault() : params;
    }

    static {
        m.t(HmacKeyMessage.class, DEFAULT_INSTANCE);
    }
}
