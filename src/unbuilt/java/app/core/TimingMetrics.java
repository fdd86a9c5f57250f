/*
 * Lite protobuf-style message of four double timings and two int context fields; one default
 * instance is created and registered when the class loads.
 */
package app.core;

public final class TimingMetrics extends LiteMessage {
    private static final TimingMetrics DEFAULT_INSTANCE;
    private double timeField0_;
    private double timeField1_;
    private double timeField2_;
    private double timeField3_;
    private int context0_;
    private int context1_;

    static {
        TimingMetrics instance = new TimingMetrics();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefault(TimingMetrics.class, instance);
    }

    @Override
    public final Object dispatch(int method, LiteMessage arg) {
        // Answers codes 1, 3, 4, 5 and 6 as CountersMessage does; the schema array has six
        // entries, and any other code throws.
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                return new ProtoSchema(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 4:
                return new TimingMetrics();
            case 5:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }

    }
}
