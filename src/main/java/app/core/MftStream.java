package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The master file table of an NTFS volume: reads file records by number (through $MFT's own data
 * runs once record 0 is known, so a fragmented table is followed) and the data of non-resident
 * attributes from their cluster runs.
 */
public final class MftStream {
    public final BlockDevice device;
    public final NtfsBootSector bootSector;
    private FileRecord mftRecord;

    public MftStream(BlockDevice device, NtfsBootSector bootSector) {
        this.device = device;
        this.bootSector = bootSector;
    }

    public FileRecord readRecord(long number) throws IOException {
        int size = bootSector.bytesPerFileRecord;
        byte[] data = new byte[size];
        if (mftRecord == null && number != 0) {
            readRecord(0);
        }
        if (number == 0) {
            device.read(bootSector.mftStartCluster * bootSector.bytesPerCluster + number * size, ByteBuffer.wrap(data));
        } else {
            mftRecord.readData(size, number * size, data);
        }
        if (data[0] != 'F' || data[1] != 'I' || data[2] != 'L' || data[3] != 'E') {
            throw new IOException("Not an MFT record: " + number);
        }
        applyFixups(data, bootSector.bytesPerSector);
        FileRecord record = new FileRecord();
        record.data = data;
        record.stream = this;
        record.recordNumber = number;
        record.referenceNumber = number;
        if (number == 0) {
            mftRecord = record;
        }
        return record;
    }

    /** Puts back the last two bytes of each sector, kept in the update sequence array (offset at 4, count at 6). */
    static void applyFixups(byte[] data, int sectorSize) throws IOException {
        RecordBuffer buffer = new RecordBuffer(data, 0);
        int usa = buffer.readUInt16(4);
        int count = buffer.readUInt16(6);
        for (int i = 1; i < count && i * sectorSize <= data.length; i++) {
            int end = i * sectorSize - 2;
            if (data[end] != data[usa] || data[end + 1] != data[usa + 1]) {
                throw new IOException("Torn NTFS record");
            }
            data[end] = data[usa + 2 * i];
            data[end + 1] = data[usa + 2 * i + 1];
        }
    }

    /** Reads length bytes of a non-resident attribute's value from offset, following its data runs. */
    public void readNonResident(RecordAttribute attribute, long offset, byte[] dest, int length) throws IOException {
        long clusterSize = bootSector.bytesPerCluster;
        int pos = attribute.readUInt16(32);
        long lcn = 0;
        long vcn = 0;
        int done = 0;
        while (done < length) {
            int header = attribute.readUInt8(pos);
            if (header == 0) {
                break;
            }
            int lengthSize = header & 0xf;
            int offsetSize = header >> 4;
            long runLength = readVariable(attribute, pos + 1, lengthSize, false);
            long runOffset = readVariable(attribute, pos + 1 + lengthSize, offsetSize, true);
            pos += 1 + lengthSize + offsetSize;
            lcn += runOffset;
            long runStart = vcn * clusterSize;
            long runEnd = (vcn + runLength) * clusterSize;
            long wanted = offset + done;
            if (wanted >= runStart && wanted < runEnd) {
                int chunk = (int) Math.min(length - done, runEnd - wanted);
                if (offsetSize == 0) {
                    // a sparse run reads as zeros
                    java.util.Arrays.fill(dest, done, done + chunk, (byte) 0);
                } else {
                    device.read(lcn * clusterSize + (wanted - runStart), ByteBuffer.wrap(dest, done, chunk).slice());
                }
                done += chunk;
            }
            vcn += runLength;
        }
        if (done < length) {
            throw new EOFException("Past the end of the attribute");
        }
    }

    private static long readVariable(RecordBuffer buffer, int at, int size, boolean signed) {
        long value = 0;
        for (int i = size - 1; i >= 0; i--) {
            value = value << 8 | buffer.readUInt8(at + i);
        }
        if (signed && size > 0 && size < 8 && (buffer.readUInt8(at + size - 1) & 0x80) != 0) {
            value -= 1L << (8 * size);
        }
        return value;
    }
}
