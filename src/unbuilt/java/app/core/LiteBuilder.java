/*
 * A protobuf-lite builder over the given default instance that also implements MessageAccessor,
 * adding no code of its own.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;

public final class LiteBuilder extends GeneratedMessageLite.Builder implements MessageAccessor {

    public LiteBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
