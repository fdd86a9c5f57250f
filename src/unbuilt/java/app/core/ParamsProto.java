/*
 * Protobuf-lite message with an int version as field 1 and a nested Params as field 2, on the
 * shaded Tink protobuf runtime. A static default instance is created and registered at class load.
 * parseFrom, getParserForType and newBuilder all start from that instance, and g answers the
 * runtime's requests for new instances, builders, message info and the parser.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class ParamsProto extends com.google.crypto.tink.shaded.protobuf.m implements ParamsOwner {
    private static final ParamsProto DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile ProtoParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int bitField0_;
    private int version_;
    private Params params_;

    static {
        // Must exist before any parse or builder call, since all of them start from it.
        ParamsProto defaultInstance = new ParamsProto();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.crypto.tink.shaded.protobuf.m.t(ParamsProto.class, defaultInstance);
    }

    /**
     * Throws InvalidProtocolBufferException when the bytes do not form a valid message.
     */
    public static ParamsProto parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return (ParamsProto) com.google.crypto.tink.shaded.protobuf.m.q(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ProtoParser getParserForType() {
        return DEFAULT_INSTANCE.j();
    }

    /**
     * Bit 1 of bitField0_ records that params was set. A null proto throws NullPointerException at
     * getClass, while params is stored without a check.
     */
    public static void setParams(ParamsProto proto, Params params) {
        proto.getClass();
        proto.params_ = params;
        proto.bitField0_ |= 1;
    }

    /**
     * Any invocation kind not listed reaches throw null, which raises NullPointerException.
     */
    @Override
    public final Object g(GeneratedMessageLite$MethodToInvoke invoke) {
        switch (invoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ParamsProto();
            case NEW_BUILDER:
                return new ParamsProtoBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "version_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Double-checked locking on the volatile field makes concurrent first calls share
                // one parser.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (ParamsProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultProtoParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 for every message.
                return (byte) 1;
            default:
                throw null;
        }
    }

    /**
     * Unset params gives the Params default instance, never null.
     */
    public final Params getParams() {
        Params params = this.params_;
        return params == null ? Params.getDefaultInstance() : params;
    }

    public final int getVersion() {
        return this.version_;
    }

    public static ParamsProtoBuilder newBuilder() {
        return (ParamsProtoBuilder) DEFAULT_INSTANCE.f();
    }
}
