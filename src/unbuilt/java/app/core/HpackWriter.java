/*
 * Encodes HTTP/2 header lists in HPACK form into a DataBuffer. writeHeaders looks up each header
 * first in the static table and then in the dynamic table. It writes one of three forms: an
 * indexed field, a literal with a name index, or a literal with a new name. writeInt emits
 * prefixed integers, and writeByteString uses Huffman coding only when that is strictly shorter
 * than the raw string. Headers written with incremental indexing enter the dynamic table through
 * insertIntoDynamicTable, which evicts the oldest entries to stay within maxDynamicTableByteCount;
 * a pending size change is flushed first on the next writeHeaders call.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

import okio.ByteString;

public final class HpackWriter {
    /**
     * Filled from the end backwards: the newest entry sits at nextDynamicTableIndex + 1, the
     * oldest in the last slot, and slots at or below nextDynamicTableIndex are null.
     */
    public Header[] dynamicTable;
    public boolean emitDynamicTableSizeChange;
    public int maxDynamicTableByteCount;
    public final DataBuffer out;
    /**
     * Integer.MAX_VALUE means no smaller size has been recorded since the last flush.
     */
    public int smallestHeaderTableSizeSetting;
    public int headerCount;
    public int nextDynamicTableIndex;
    public int dynamicTableByteCount;

    public HpackWriter(DataBuffer sink) {
        this.out = sink;
        this.smallestHeaderTableSizeSetting = Integer.MAX_VALUE;
        this.maxDynamicTableByteCount = 4096;
        this.dynamicTable = new Header[8];
        this.nextDynamicTableIndex = 7;
    }

    /**
     * Evicts the oldest entries first until enough bytes are freed. Example: with length 8, next
     * index 4, and entries at 5, 6 and 7 sized 40, 50 and 60, recovering 70 evicts slots 7 and 6.
     * One entry is left, it moves from 5 to 7, and the next index becomes 6.
     */
    public final void evictToRecoverBytes(int bytesToRecover) {
        int j;
        int start;
        if (bytesToRecover <= 0) {
            return;
        }
        int entriesToEvict = 0;
        for (j = this.dynamicTable.length - 1; j >= this.nextDynamicTableIndex && bytesToRecover > 0; j--) {
            Header header = this.dynamicTable[j];
            bytesToRecover -= header.size;
            entriesToEvict++;
            this.dynamicTableByteCount -= header.size;
            this.headerCount--;
        }
        start = this.nextDynamicTableIndex + 1;
        // The surviving entries shift toward the end by the evicted count so they stay contiguous
        // up to the last slot, then the vacated front slots are cleared.
        System.arraycopy(this.dynamicTable, start, this.dynamicTable, start + entriesToEvict, this.headerCount);
        int fillStart = this.nextDynamicTableIndex + 1;
        Arrays.fill(this.dynamicTable, fillStart, fillStart + entriesToEvict, null);
        this.nextDynamicTableIndex += entriesToEvict;
    }

    /**
     * A header larger than the whole budget empties the table and is not stored. Otherwise the
     * oldest entries are evicted just enough for it to fit, and a non-positive shortfall evicts
     * nothing.
     */
    public final void insertIntoDynamicTable(Header header) {
        int delta = header.size;
        int maxBytes = this.maxDynamicTableByteCount;
        if (delta > maxBytes) {
            ArrayUtil.fill(this.dynamicTable, 0, this.dynamicTable.length, null);
            this.nextDynamicTableIndex = this.dynamicTable.length - 1;
            this.headerCount = 0;
            this.dynamicTableByteCount = 0;
            return;
        }
        evictToRecoverBytes(this.dynamicTableByteCount + delta - maxBytes);
        int newCount = this.headerCount + 1;
        Header[] oldTable = this.dynamicTable;
        // When full, the array doubles and the old entries move to the upper half, keeping their
        // distance from the end so dynamic indexes stay valid. nextDynamicTableIndex then points
        // to the last slot of the new lower half.
        if (newCount > oldTable.length) {
            Header[] newTable = new Header[oldTable.length * 2];
            System.arraycopy(this.dynamicTable, 0, newTable, oldTable.length, oldTable.length);
            this.nextDynamicTableIndex = this.dynamicTable.length - 1;
            this.dynamicTable = newTable;
        }
        Header[] table = this.dynamicTable;
        int index = this.nextDynamicTableIndex;
        this.nextDynamicTableIndex = index - 1;
        table[index] = header;
        this.headerCount++;
        this.dynamicTableByteCount += delta;
    }

    /**
     * Sums the Huffman code length of each byte in bits; (7 + bits) >> 3 rounds up to whole bytes,
     * so 50 bits gives 7 bytes.
     */
    public final void writeByteString(ByteString byteString) {
        long j = 0L;
        for (int index = 0; index < byteString.size(); index++) {
            byte b = byteString.getByte(index);
            int length = HuffmanTable.LENGTHS[b & 0xFF];
            j += length;
        }
        int huffmanSize = (int) ((7 + j) >> 3);
        if (huffmanSize < byteString.size()) {
            DataBuffer buffer = new DataBuffer();
            long accumulator = 0;
            long bitCount = 0;
            int k = 0;
            while (k < byteString.size()) {
                byte value = byteString.getByte(k);
                int octet = value & 0xFF;
                int code = HuffmanTable.CODES[octet];
                byte codeLength = HuffmanTable.LENGTHS[octet];
                long shift = codeLength;
                // Codes are appended to a bit accumulator, and whole bytes are written from the
                // oldest pending bits as soon as at least 8 bits are waiting.
                accumulator = accumulator << shift | code;
                bitCount += shift;
                while (bitCount >= 8) {
                    bitCount -= 8;
                    buffer.writeByte((int) (accumulator >> (int) bitCount));
                }
                k++;
            }
            // Leftover bits go to the top of a final byte and the rest is filled with ones: with 3
            // bits left, 255 >>> 3 sets the low 5 bits.
            if (bitCount > 0) {
                buffer.writeByte((int) (255 >>> (int) bitCount | (accumulator << (8 - bitCount))));
            }
            ByteString encoded = buffer.readByteString(buffer.size);
            // The length uses a 7-bit prefix; the 128 flag marks a Huffman-coded string, and 0 a
            // raw one.
            writeInt(encoded.size(), 127, 128);
            this.out.write(encoded);
        } else {
            writeInt(byteString.size(), 127, 0);
            this.out.write(byteString);
        }
    }

    public final void writeHeaders(ArrayList<Header> list) {
        int index;
        // A pending change first reports the smallest size recorded, if it is below the current
        // max, and then the current max. Both are written with a 5-bit prefix and the 0x20
        // pattern.
        if (emitDynamicTableSizeChange) {
            int i = smallestHeaderTableSizeSetting;
            if (i < maxDynamicTableByteCount) {
                writeInt(i, 31, 32);
            }
            emitDynamicTableSizeChange = false;
            smallestHeaderTableSizeSetting = Integer.MAX_VALUE;
            writeInt(maxDynamicTableByteCount, 31, 32);
        }
        int count = list.size();
        int firstNameMatch = -1;
        for (int i = 0; i < count; i++) {
            Header header = list.get(i);
            ByteString byteString = header.name.toAsciiLowercase();
            ByteString value = header.value;
            index = -1;
            firstNameMatch = -1;
            // Static indexes are 1-based. For indexes 2 through 7 the value is compared with that
            // entry's value and then with the next entry's value; elsewhere only the name index is
            // kept.
            Integer num = (Integer) StaticHeaderTable.INDEX_BY_NAME.get(byteString);
            if (num != null) {
                firstNameMatch = num + 1;
                if (2 <= firstNameMatch && firstNameMatch < 8) {
                    if (Checks.areEqual(StaticHeaderTable.STATIC_TABLE[firstNameMatch - 1].value, value)) {
                        index = firstNameMatch;
                    } else {
                        if (Checks.areEqual(StaticHeaderTable.STATIC_TABLE[firstNameMatch].value, value)) {
                            index = firstNameMatch + 1;
                        }
                    }
                }
            }
            if (index == -1) {
                // Dynamic entries follow the static table in index space, so the newest gets
                // STATIC_TABLE.length + 1. A full match ends the search, and the first name-only
                // match is kept only if the static table had none.
                int cursor = nextDynamicTableIndex + 1;
                for (int length = dynamicTable.length; cursor < length; cursor++) {
                    Header entry = dynamicTable[cursor];
                    if (Checks.areEqual(entry.name, byteString)) {
                        Header sameNameEntry = dynamicTable[cursor];
                        if (Checks.areEqual(sameNameEntry.value, value)) {
                            index = cursor - nextDynamicTableIndex + StaticHeaderTable.STATIC_TABLE.length;
                            break;
                        }
                        if (firstNameMatch == -1) {
                            firstNameMatch = (cursor - nextDynamicTableIndex) + StaticHeaderTable.STATIC_TABLE.length;
                        }
                    }
                }
            }
            // A full match is written as a 7-bit indexed field with 0x80. An unknown name becomes
            // a literal with 0x40 followed by both strings and is then stored. A known name uses a
            // 6-bit name index with 0x40 and is stored, unless it takes the 4-bit form, which is
            // not stored.
            if (index != -1) {
                writeInt(index, 127, 128);
            } else if (firstNameMatch == -1) {
                out.writeByte(64);
                writeByteString(byteString);
                writeByteString(value);
                insertIntoDynamicTable(header);
            } else {
                // Pseudo-headers other than the response status are written without indexing.
                boolean isUnindexedPseudoHeader = byteString.startsWith(Header.PSEUDO_PREFIX)
                        && !Checks.areEqual(Header.RESPONSE_STATUS, byteString);
                if (isUnindexedPseudoHeader) {
                    writeInt(firstNameMatch, 15, 0);
                    writeByteString(value);
                } else {
                    writeInt(firstNameMatch, 63, 64);
                    writeByteString(value);
                    insertIntoDynamicTable(header);
                }
            }
        }
    }

    /**
     * Values below the mask fit in the prefix. Otherwise the prefix is all ones and the rest
     * follows in 7-bit groups, low first, with 0x80 on every group but the last; 200 with mask 127
     * writes 127, then 73.
     */
    public final void writeInt(int value, int prefixMask, int bits) {
        if (value < prefixMask) {
            out.writeByte(bits | value);
            return;
        }
        out.writeByte(bits | prefixMask);
        int remaining = value - prefixMask;
        while (remaining >= 0x80) {
            out.writeByte(0x80 | (remaining & 0x7f));
            remaining >>>= 7;
        }
        out.writeByte(remaining);
    }
}
