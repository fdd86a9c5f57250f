package app.core;

/**
 * One emoji of the metadata: its table, and flags (low two bits cache the glyph check, bit 4 marks
 * an excluded sequence).
 */
public class EmojiInfo {
    public int flags;
    public MetadataTable metadata;

    public EmojiInfo(MetadataTable metadata) {
        this.metadata = metadata;
    }

    public MetadataTable getMetadata() {
        return this.metadata;
    }

    /** Field 1 (vtable offset 6) of the emoji's table: shown in emoji style by default. */
    public boolean isDefaultEmoji() {
        int offset = this.metadata.fieldOffset(6);
        return offset != 0 && ((java.nio.ByteBuffer) this.metadata.buffer).get(offset + this.metadata.position) != 0;
    }

    /** Code point index of field 3 (vtable offset 16, an int vector) of the emoji's table. */
    public int getCodepointAt(int index) {
        java.nio.ByteBuffer buffer = (java.nio.ByteBuffer) this.metadata.buffer;
        int offset = this.metadata.fieldOffset(16);
        if (offset == 0) {
            return 0;
        }
        int vector = offset + this.metadata.position;
        vector += buffer.getInt(vector);
        return buffer.getInt(vector + 4 + index * 4);
    }
}
