/*
 * Protocol-buffer message type whose behaviour is reached through dynamicMethod. A shared default
 * instance is created and registered when the class loads.
 */
package app.core;

public final class UserPrefsMessage extends GeneratedMessage {
    private static final UserPrefsMessage DEFAULT_INSTANCE;
    private int bitFieldA;
    private boolean flagA;
    private boolean flagB;
    private int bitFieldB;
    private int enumValue;
    private FieldList listA;
    private FieldList listB;
    private String fieldName;

    public UserPrefsMessage() {
        this.listA = FieldArrayList.EMPTY;
        // Both lists start as the same shared empty list object.
        this.listB = this.listA;
        this.fieldName = "";
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage message) {
        // Dispatches on method minus one: 1 yields byte 1, 3 the schema, 4 a new instance, 5 a
        // wrapper around the default, and 6 the default itself. Any other value, including 2,
        // reaches throw null, which raises NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoSchema(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoBufDataTypes.VERIFIER, "", "", PrefValueTypes.VERIFIER, "", "", UserPrefMsgProto.class, "", UserPrefMsgProto.class, ""});
            case 3:
                return new UserPrefsMessage();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        DEFAULT_INSTANCE = new UserPrefsMessage();
        GeneratedMessage.registerDefaultInstance(UserPrefsMessage.class, DEFAULT_INSTANCE);
    }
}
