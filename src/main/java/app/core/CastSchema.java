package app.core;

import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.io.IOException;

/** Writes the fields of one kind of message through a protobuf writer (MultiCallbackHandler kind 16). */
public interface CastSchema {
    void writeTo(MessageLite message, MultiCallbackHandler writer) throws IOException;
}
