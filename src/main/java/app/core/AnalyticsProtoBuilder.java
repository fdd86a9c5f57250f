package app.core;

/**
 * Builds an AnalyticsProto from a prototype: copyOnWrite() gives the builder its own copy before a
 * setter changes instance, so a built message is never changed afterwards.
 */
public final class AnalyticsProtoBuilder {
    public AnalyticsProto instance;
    private boolean shared = true;

    public AnalyticsProtoBuilder(AnalyticsProto prototype) {
        this.instance = prototype;
    }

    public void copyOnWrite() {
        if (shared) {
            instance = instance.copy();
            shared = false;
        }
    }

    public Object build() {
        shared = true;
        return instance;
    }
}
