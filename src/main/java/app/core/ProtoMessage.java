/*
 * Protobuf-lite message that holds a repeated list of ProtoEntry values and is wired into the
 * shaded Tink runtime. A shared default instance is registered when the class loads. dynamicMethod
 * answers the runtime's requests for initialization state, message layout, new instances, builders
 * and the default instance.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class ProtoMessage extends GeneratedMessageLite<ProtoMessage, ProtoMessage.ProtoWrapper> {

    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

    private Internal.ProtobufList<ProtoEntry> zzd;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public ProtoMessage() {

        this.zzd = emptyProtobufList();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Branches on the ordinal of the requested MethodToInvoke constant; any ordinal not listed
        // here reaches the final throw null and fails with a NullPointerException.
        switch (method.ordinal()) {
            case 0:

                return (byte) 1;


            case 2:
                Object[] persons = {"", ProtoEntry.class};

                final ProtoMessage protoWrapper = DEFAULT_INSTANCE;

                return newMessageInfo(protoWrapper, "", persons);


            case 3:

                return new ProtoMessage();


            case 4:

                return new ProtoWrapper(DEFAULT_INSTANCE);


            case 5:

                return DEFAULT_INSTANCE;
        }
        throw null;
    }

    public static final class ProtoWrapper extends GeneratedMessageLite.Builder<ProtoMessage, ProtoWrapper> {

        ProtoWrapper(ProtoMessage defaultInstance) {
            super(defaultInstance);
        }
    }

}
