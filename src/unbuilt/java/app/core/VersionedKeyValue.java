/*
 * Protobuf-lite message holding an int version and a byte-string key value, built on Tink's shaded
 * GeneratedMessageLite. A single default instance, created and registered in the static block,
 * backs parser, newBuilder and parseFrom. The runtime drives the message through g, which answers
 * each MethodToInvoke request with a new instance, a builder, schema info, the default instance, a
 * shared parser or an initialization flag. Values are read through the getters, and the key value
 * is replaced through the static setter.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionedKeyValue extends GeneratedMessageLite implements ParamsOwner {
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    /**
     * Wire field numbers: version is 1 and the key value is 3.
     */
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteString keyValue_;
    private int version_;

    static {
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, versionedKeyValue);
    }

    public VersionedKeyValue() {
        // A new message starts with an empty byte string, so getKeyValue never returns null, and
        // with version 0.
        this.keyValue_ = ByteString.EMPTY;
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static VersionedKeyValueBuilder newBuilder() {
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValue parseFrom(ByteString byteString, ProtoExtensionRegistry registry) throws InvalidProtocolBufferException {
        return (VersionedKeyValue) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, registry);
    }

    public static void setKeyValue(VersionedKeyValue versionedKeyValue, ByteString byteString) {
        // The getClass calls throw a NullPointerException for a null message or value before the
        // field is written.
        versionedKeyValue.getClass();
        byteString.getClass();
        versionedKeyValue.keyValue_ = byteString;
    }

    @Override
    public final Object g(GeneratedMessageLite.MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue();
            case NEW_BUILDER:
                return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = new Object[2];
                objArr[0] = "version_";
                objArr[1] = "keyValue_";
                // Lists the field names the runtime maps onto wire fields, in field-number order.
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the class creates the parser once, and the volatile
                // field makes it visible to other threads.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports every instance as initialized.
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
