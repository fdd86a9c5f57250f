/*
 * Message type for a generated-message runtime. A single default instance is built and registered
 * in the static block, and dispatch serves the runtime's requests by method id.
 */
package app.core;

public final class ProtoMessage2 extends GeneratedMessage {

    private static final ProtoMessage2 DEFAULT_INSTANCE;

    private int bitField0;

    private int field1;

    private int field2;

    private int field3;

    private long field4;

    static {
        DEFAULT_INSTANCE = new ProtoMessage2();
        GeneratedMessage.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    private MessageMarker elements = MarkerList.EMPTY;

    private FieldList mapField = ObjectArrayList.EMPTY_LIST;

    @Override
    public final Object dispatch(int methodId, GeneratedMessage other) {
        // Method id 1 yields byte 1, 3 a schema over DEFAULT_INSTANCE, 4 a new empty message, 5 a
        // builder and 6 the shared default; id 2 and any other id reach throw null, which throws
        // NullPointerException.
        switch (methodId - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objects = {"", "", Client.enumVerifier, "", ProtoEnumVerifiers.valueVerifier, "", BitmapCodec.sentinelUpperC, "", ProtoEnumVerifiers.modeVerifier, "", ProtoEntry.class, ""};
                final var instance = ProtoMessage2.DEFAULT_INSTANCE;
                return new ProtoSchema(instance, "", objects);
            }
            case 3: return new ProtoMessage2();
            case 4: return new ProtoMessage2Builder(ProtoMessage2.DEFAULT_INSTANCE);
            case 5: return ProtoMessage2.DEFAULT_INSTANCE;
            default: throw null;
        }
    }
    
}
