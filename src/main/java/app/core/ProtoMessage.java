package app.core;

public final class ProtoMessage extends w69 {

    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

    private FieldList zzd;

    static {
        w69.e(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public ProtoMessage() {

        this.zzd = FieldArrayList.EMPTY;
    }

    @Override
    public final Object h(int method, w69 arg) {
        switch (method - 1) {
            case 0:

                return (byte) 1;


            case 2:
                Object[] persons = {"", ProtoEntry.class};

                final ProtoMessage protoWrapper = DEFAULT_INSTANCE;

                return new ProtoSchema(protoWrapper, "", persons);


            case 3:

                return new ProtoMessage();


            case 4:

                return new ProtoWrapper(DEFAULT_INSTANCE);


            case 5:

                return DEFAULT_INSTANCE;
        }
        throw null;
    }

}
