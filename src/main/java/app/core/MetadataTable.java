package app.core;

import java.nio.ByteBuffer;

/**
 * A table in a flatbuffer: buffer holds it at position; fields are found through its vtable.
 */
public class MetadataTable {
    public Object buffer;
    public int position;

    public MetadataTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** Offset of the field at vtableOffset from position, or 0 when the table lacks the field. */
    public final int fieldOffset(int vtableOffset) {
        ByteBuffer bb = (ByteBuffer) this.buffer;
        int vtable = this.position - bb.getInt(this.position);
        return vtableOffset < bb.getShort(vtable) ? bb.getShort(vtable + vtableOffset) : 0;
    }

    /** The table at index of the table vector in the field at vtableOffset. */
    public final MetadataTable vectorTable(int vtableOffset, int index) {
        ByteBuffer bb = (ByteBuffer) this.buffer;
        int vector = fieldOffset(vtableOffset) + this.position;
        int element = vector + bb.getInt(vector) + 4 + index * 4;
        return new MetadataTable(bb, element + bb.getInt(element));
    }
}
