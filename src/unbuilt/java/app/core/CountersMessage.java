/*
 * Lite protobuf-style message of three int counters; one default instance is built and registered
 * when the class loads.
 */
package app.core;

public final class CountersMessage extends LiteMessage {
    private static final CountersMessage DEFAULT_INSTANCE;
    private int counterB_;
    private int counterC_;
    private int counterA_;

    static {
        CountersMessage instance = new CountersMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefault(CountersMessage.class, instance);
    }

    @Override
    public final Object dispatch(int method, LiteMessage arg) {
        // Codes 1, 3, 4, 5 and 6 return a byte 1, the schema, a new message, a wrapper and the
        // shared default; any other code throws.
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                return new ProtoSchema(DEFAULT_INSTANCE, "", new Object[]{"", "", AppFileHelper.TYPE_19, ""});
            case 4:
                return new CountersMessage();
            case 5:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }

    }
}
