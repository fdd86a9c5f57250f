/*
 * Protobuf-lite style message with four int fields. dynamicMethod switches on methodToInvoke minus
 * one: 0 returns byte 1, 2 a ProtoSchema over the default instance, 3 a fresh instance, 4 a
 * DefaultInstanceWrapper and 5 the default instance; any other value throws.
 */
package app.core;

public final class IntFieldsMessage extends LiteProtoMessage {
    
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
                        new Object[]{"", "", "", ""});
                
                return schema;
            }
            case 3: {
                return new IntFieldsMessage();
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
    
    private static final IntFieldsMessage DEFAULT_INSTANCE;
    
    private int codeValue;
    
    private int count;
    
    private int flags;
    
    private int limit;
    
    static {
        IntFieldsMessage instance = new IntFieldsMessage();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(IntFieldsMessage.class, instance);
    }
}
