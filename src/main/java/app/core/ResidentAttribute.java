package app.core;

/** An attribute whose value lies in the record: its length at 16, its offset (from the attribute) at 20. */
public final class ResidentAttribute extends RecordAttribute {
    public ResidentAttribute(byte[] data, int offset) {
        super(data, offset);
    }

    public int getValueLength() {
        return (int) readUInt32(16);
    }

    public int getValueOffset() {
        return readUInt16(20);
    }

    @Override
    public long getDataSize() {
        return getValueLength();
    }
}
