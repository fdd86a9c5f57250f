package app.core;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The Cast sender's analytics event message: the session id (field 1), its tag (field 2) and a
 * count (field 3, the elapsed value). Built through AnalyticsProtoBuilder; toByteArray() gives its
 * protobuf wire form.
 */
public final class AnalyticsProto {
    public String id = "";
    public String tag = "";
    public int count;

    public static AnalyticsProtoBuilder newBuilder(AnalyticsProto prototype) {
        return new AnalyticsProtoBuilder(prototype);
    }

    public static void setId(AnalyticsProto proto, String id) {
        id.getClass();
        proto.id = id;
    }

    public static void setTag(AnalyticsProto proto, String tag) {
        tag.getClass();
        proto.tag = tag;
    }

    public static void setCount(AnalyticsProto proto, int count) {
        proto.count = count;
    }

    public AnalyticsProto copy() {
        AnalyticsProto copy = new AnalyticsProto();
        copy.id = id;
        copy.tag = tag;
        copy.count = count;
        return copy;
    }

    public int getSerializedSize() {
        int size = 0;
        if (!id.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, id);
        }
        if (!tag.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, tag);
        }
        if (count != 0) {
            size += CodedOutputStream.computeInt32Size(3, count);
        }
        return size;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        if (!id.isEmpty()) {
            output.writeString(1, id);
        }
        if (!tag.isEmpty()) {
            output.writeString(2, tag);
        }
        if (count != 0) {
            output.writeInt32(3, count);
        }
    }

    public byte[] toByteArray() {
        byte[] bytes = new byte[getSerializedSize()];
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        try {
            writeTo(output);
        } catch (IOException e) {
            throw new IllegalStateException("Serializing to a byte array threw an IOException", e);
        }
        output.checkNoSpaceLeft();
        return bytes;
    }
}
