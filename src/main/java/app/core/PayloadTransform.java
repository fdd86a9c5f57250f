package app.core;

import com.google.android.datatransport.Transformer;

import java.nio.charset.StandardCharsets;

/** Turns an analytics event into the bytes the transport sends: bytes as they are, anything else as its UTF-8 text. */
public final class PayloadTransform implements Transformer<Object, byte[]> {
    public final int kind;

    public PayloadTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public byte[] apply(Object event) {
        return event instanceof byte[] ? (byte[]) event : String.valueOf(event).getBytes(StandardCharsets.UTF_8);
    }
}
