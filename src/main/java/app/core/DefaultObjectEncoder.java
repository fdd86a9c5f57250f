package app.core;

import com.google.firebase.encoders.EncodingException;

/**
 * The encoder used when no encoder is registered for a type: it refuses the value.
 */
public final class DefaultObjectEncoder implements ObjectTypeEncoder {

    @Override
    public void encode(Object value, ObjectWriteContext context) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
