package app.core;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/** Element message of ProtoMessage's repeated field (its field table is not given: it carries no fields). */
public final class ProtoEntry extends GeneratedMessageLite<ProtoEntry, ProtoEntry.Builder> {

    private static final ProtoEntry DEFAULT_INSTANCE = new ProtoEntry();

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoEntry.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", null);
            case NEW_MUTABLE_INSTANCE:
                return new ProtoEntry();
            case NEW_BUILDER:
                return new Builder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ProtoEntry, Builder> {

        Builder(ProtoEntry defaultInstance) {
            super(defaultInstance);
        }
    }
}
