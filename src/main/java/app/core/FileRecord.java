package app.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Plain mutable holder: fields are read and written directly with no checks. As an NTFS file
 * record (MftStream.readRecord) it holds the record's bytes and reads its attributes.
 */
public final class FileRecord {
    public File file;
    public String name;
    public int offset;
    public int length;
    public int version;
    public int flags;

    /** NTFS: the record's number, its reference, its bytes (fixups applied) and the table it came from. */
    public long recordNumber;
    public long referenceNumber;
    public byte[] data;
    public MftStream stream;

    public RecordBuffer getHeader() {
        return new RecordBuffer(data, 0);
    }

    /** The first attribute of the given type (0x30 file name, 0x60 volume name, 0x80 data ...), or null. */
    public RecordAttribute findAttribute(int type) {
        RecordBuffer header = getHeader();
        int at = header.readUInt16(20);
        while (at + 16 <= data.length) {
            long attributeType = header.readUInt32(at);
            long length = header.readUInt32(at + 4);
            if (attributeType == 0xffffffffL || length <= 0) {
                return null;
            }
            if (attributeType == type) {
                return header.readUInt8(at + 8) == 0 ? new ResidentAttribute(data, at) : new RecordAttribute(data, at);
            }
            at += (int) length;
        }
        return null;
    }

    /** The size of the unnamed data, 0 when there is none. */
    public long getDataSize() {
        RecordAttribute attribute = findAttribute(0x80);
        return attribute == null ? 0L : attribute.getDataSize();
    }

    /** Reads length bytes of the data from offset into dest. */
    public void readData(int length, long offset, byte[] dest) throws IOException {
        RecordAttribute attribute = findAttribute(0x80);
        if (attribute == null) {
            throw new IOException("No data in record " + recordNumber);
        }
        if (attribute instanceof ResidentAttribute) {
            ResidentAttribute resident = (ResidentAttribute) attribute;
            System.arraycopy(data, resident.offset + resident.getValueOffset() + (int) offset, dest, 0, length);
        } else {
            stream.readNonResident(attribute, offset, dest, length);
        }
    }

    /** The name in the record's $FILE_NAME attribute (length at 64, UTF-16LE name at 66). */
    public String getFileName() {
        RecordAttribute attribute = findAttribute(0x30);
        if (!(attribute instanceof ResidentAttribute)) {
            return "";
        }
        int value = attribute.offset + ((ResidentAttribute) attribute).getValueOffset();
        return new String(data, value + 66, (data[value + 64] & 0xff) * 2, StandardCharsets.UTF_16LE);
    }

    /** The $STANDARD_INFORMATION attribute (type 0x10: times and file flags), or null. */
    public StandardInfoRecord getStandardInformation() {
        RecordAttribute attribute = findAttribute(0x10);
        return attribute == null ? null : new StandardInfoRecord(data, attribute.offset);
    }

    /** All attributes of the record, in their order. */
    public java.util.ArrayList<RecordAttribute> getAttributes() {
        java.util.ArrayList<RecordAttribute> attributes = new java.util.ArrayList<>();
        RecordBuffer header = getHeader();
        int at = header.readUInt16(20);
        while (at + 16 <= data.length) {
            long attributeType = header.readUInt32(at);
            long length = header.readUInt32(at + 4);
            if (attributeType == 0xffffffffL || length <= 0) {
                break;
            }
            attributes.add(header.readUInt8(at + 8) == 0 ? new ResidentAttribute(data, at) : new RecordAttribute(data, at));
            at += (int) length;
        }
        return attributes;
    }
}
