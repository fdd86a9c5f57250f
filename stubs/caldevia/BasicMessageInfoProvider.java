// Stand-in for protobuf's internal message-info factories (package-private in the served protobuf of tink-android):
// kind 0 (GENERATED) the factory of generated lite messages, which needs protobuf's internal schema builder and so
// describes none here; kind 1 the empty factory, which supports no class.
package caldevia;

import app.core.MessageInfoSource;
import app.core.MessageSchemaInfo;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class BasicMessageInfoProvider implements MessageInfoSource {
    public static final BasicMessageInfoProvider GENERATED = new BasicMessageInfoProvider(0);
    public final int kind;

    public BasicMessageInfoProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class cls) {
        return kind == 0 && GeneratedMessageLite.class.isAssignableFrom(cls);
    }

    @Override
    public MessageSchemaInfo messageInfoFor(Class cls) {
        if (kind == 0) {
            throw new UnsupportedOperationException("protobuf's internal schema of " + cls.getName() + " is not reachable");
        }
        throw new IllegalStateException("This should never be called.");
    }
}
