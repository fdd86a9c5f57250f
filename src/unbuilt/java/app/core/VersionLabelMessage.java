/*
 * Protobuf-lite style message holding an int version and a String label. dynamicMethod switches on
 * methodToInvoke minus one, returning byte 1 for 0, a ProtoSchema over the default instance for 2,
 * a new instance for 3, a DefaultInstanceWrapper for 4 and the default instance for 5. It throws
 * for any other value.
 */
package app.core;

public final class VersionLabelMessage extends LiteProtoMessage {
    
    @Override
    public final Object dynamicMethod(int methodToInvoke, LiteProtoMessage message) {
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                ProtoSchema schema = new ProtoSchema(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", ""});
                
                return schema;
            }
            case 3: {
                return new VersionLabelMessage();
            }
            case 4: {
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default:
                throw null;
        }
    }
    
    private static final VersionLabelMessage DEFAULT_INSTANCE;

    private int version;

    private String label = "";
    
    static {
        VersionLabelMessage instance = new VersionLabelMessage();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(VersionLabelMessage.class, instance);
    }
}
