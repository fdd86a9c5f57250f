/*
 * A message with string key and value fields that start empty, plus presence bits in bitField0.
 * One default instance is created and registered when the class loads. dynamicMethod returns parts
 * of the message machinery by request number, and the static setters store a field and mark it as
 * set.
 */
package app.core;

public final class SettingsMessage extends ProtoLiteMessage {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String key = "";
    private String value = "";

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        ProtoLiteMessage.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    public SettingsMessage() {
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, ProtoLiteMessage object) {
        // Request 1 gives byte 1, 3 the schema, 4 a new empty message, 5 a builder over the
        // default instance, and 6 the default instance itself. Any other value, including 2,
        // reaches throw null, which throws NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objectArray = new Object[]{"", "", ""};
                return new ProtoSchema(DEFAULT_INSTANCE, "", objectArray);
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public static void setKey(SettingsMessage settingsMessage, String string) {
        // Dereferencing the string makes a null argument throw NullPointerException before any
        // field or bit changes.
        string.getClass();
        // Bit 1 marks key as set and bit 2 marks value, so setting both leaves bitField0 at 3.
        settingsMessage.bitField0 |= 1;
        settingsMessage.key = string;
    }

    public static void setValue(SettingsMessage settingsMessage, String string) {
        string.getClass();
        settingsMessage.bitField0 |= 2;
        settingsMessage.value = string;
    }
}
