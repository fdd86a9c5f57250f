/*
 * Encodes a LongPair as two fields through an ObjectEncoderContext: first as startMs under
 * protobuf tag 1, then second as endMs under tag 2. Both descriptors are built once in the static
 * block, and INSTANCE is one shared encoder.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class TimeRangeEncoder implements ObjectEncoder {
    public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();
    public static final FieldDescriptor startMsDescriptor;
    public static final FieldDescriptor endMsDescriptor;

    static {
        ProtobufTagBuilder startBuilder = ProtobufTagBuilder.builder();
        startBuilder.tag = 1;
        ProtobufTagImpl startTag = startBuilder.build();
        HashMap startProperties = new HashMap<>();
        startProperties.put(ProtobufTag.class, startTag);
        // The properties map is copied and wrapped as unmodifiable, so the descriptor's tag cannot
        // be changed through it.
        startMsDescriptor = new FieldDescriptor("startMs", Collections.unmodifiableMap(new HashMap<>(startProperties)));
        ProtobufTagBuilder endBuilder = ProtobufTagBuilder.builder();
        endBuilder.tag = 2;
        ProtobufTagImpl endTag = endBuilder.build();
        HashMap endProperties = new HashMap<>();
        endProperties.put(ProtobufTag.class, endTag);
        endMsDescriptor = new FieldDescriptor("endMs", Collections.unmodifiableMap(new HashMap<>(endProperties)));
    }

    @Override
    public final void encode(Object model, Object context) throws IOException {
        // A model other than a LongPair fails the cast. Example: a pair (1000, 5000) adds startMs
        // 1000, then endMs 5000.
        LongPair range = (LongPair) model;
        ObjectEncoderContext encoder = (ObjectEncoderContext) context;
        encoder.add(startMsDescriptor, range.first);
        encoder.add(endMsDescriptor, range.second);
    }
}
