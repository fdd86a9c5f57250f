/*
 * Message type in the GeneratedMessage style with four private fields. The class registers its
 * default instance when it loads, and dynamicMethod answers the base class's numbered requests.
 */
package app.core;

public final class ProtoPayload extends GeneratedMessage {
    private static final ProtoPayload DEFAULT_INSTANCE = new ProtoPayload();
    private int counter;
    private long timestamp;
    private int flagsA;
    private int flagsB;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoPayload.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg1) {
        // methodToInvoke counts from 1. Request 1 gives byte 1, 3 the schema, 4 a new instance, 5
        // a wrapper of the default and 6 the default itself. Request 2 and any other number throw
        // NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                throw null;
            case 2:
                return new ProtoSchema(DEFAULT_INSTANCE, "", new Object[]{"", ""
                        , FieldTypes.FIELD_A, "", "", FieldTypes.FIELD_B});
            case 3:
                return new ProtoPayload();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
