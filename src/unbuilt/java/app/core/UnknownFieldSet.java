/*
 * Keeps protobuf fields that the message schema does not know, as parallel tags and values arrays
 * of which the first count entries are used. Each tag packs the field number in its upper bits and
 * the wire type in its low three bits. For example, tag 10 is field 1, wire type 2.
 * getSerializedSize and writeTo walk the entries in stored order using the same wire-type cases,
 * and the size is memoized after the first computation. Nested groups are themselves
 * UnknownFieldSet values, so both methods recurse.
 */
package app.core;

import com.google.android.gms.internal.play_billing.zzev;
import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzgb;

public final class UnknownFieldSet {

    /**
     * Shared instance with no entries, created immutable.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    /**
     * -1 means the size has not been computed yet; any other value is returned as is.
     */
    public int memoizedSize;
    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.memoizedSize = -1;
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size == -1) {
            int fieldCount = this.count;
            int total = 0;
            int index = 0;
            while (index < fieldCount) {
                int tag = this.tags[index];
                // Unsigned shift, so large field numbers cannot pull in sign bits.
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                if (wireType != 0) {
                    if (wireType == 1) {
                        ((Long) this.values[index]).getClass();
                        // Wire type 1 (fixed64) is the tag size plus 8 bytes; the getClass call
                        // makes a null or non-Long value fail here.
                        total += CodedOutput.uint32Size(fieldNumber << 3) + 8;
                    } else if (wireType != 2) {
                        if (wireType != 3) {
                            if (wireType != 5) {
                                Unreachable.raise(new zzgb("Protocol message tag had invalid wire type."));
                                return 0;
                            }
                            ((Integer) this.values[index]).getClass();
                            // Wire type 5 (fixed32) is the tag size plus 4 bytes.
                            total += CodedOutput.uint32Size(fieldNumber << 3) + 4;
                        } else {
                            // Wire type 3 (start group) counts the tag size twice, for the start
                            // and end tags, plus the nested set's own size.
                            int tagSize = CodedOutput.uint32Size(fieldNumber << 3);
                            total = ((UnknownFieldSet) this.values[index]).getSerializedSize() + tagSize + tagSize + total;
                        }
                    } else {
                        zzev bytes = (zzev) this.values[index];
                        int tagSize = CodedOutput.uint32Size(fieldNumber << 3);
                        // Wire type 2 (length-delimited): the byte count from zze() is combined
                        // with the tag size and running total by SizeMath.addSizes.
                        int length = bytes.zze();
                        total = SizeMath.addSizes(length, length, tagSize, total);
                    }
                } else {
                    long varint = (Long) this.values[index];
                    // Wire type 0 (varint) has a variable length that depends on the value itself,
                    // plus the tag size.
                    total += CodedOutput.uint64Size(varint) + CodedOutput.uint32Size(fieldNumber << 3);
                }
                index++;
            }
            // Cached after the first call; later changes to count, tags or values do not reset it.
            this.memoizedSize = total;
            return total;
        }
        return size;
    }

    public final void writeTo(OutputHolder output) throws zzfa {
        Object value;
        CodedOutput encoder = (CodedOutput) output.output;
        // Entries are written in stored order, so the output order matches the order in which the
        // fields were kept.
        if (this.count != 0) {
            for (int i = 0; i < this.count; i++) {
                int tag = this.tags[i];
                value = this.values[i];
                int wireType = tag & 7;
                int fieldNumber = tag >>> 3;
                if (wireType != 0) {
                    if (wireType != 1) {
                        if (wireType != 2) {
                            if (wireType != 3) {
                                if (wireType != 5) {
                                    Failures.raise(new zzgb("Protocol message tag had invalid wire type."));
                                    return;
                                } else {
                                    encoder.writeFixed32(fieldNumber, (Integer) value);
                                }
                            } else {
                                // Groups are framed by a start tag (wire type 3) and an end tag
                                // (wire type 4) under the same field number, with the nested set
                                // written between them.
                                encoder.writeTag(fieldNumber, 3);
                                ((UnknownFieldSet) value).writeTo(output);
                                encoder.writeTag(fieldNumber, 4);
                            }
                        } else {
                            encoder.writeBytes(fieldNumber, (zzev) value);
                        }
                    } else {
                        encoder.writeFixed64(fieldNumber, (Long) value);
                    }
                } else {
                    encoder.writeUInt64(fieldNumber, (Long) value);
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only when counts match, then every tag matches position by position, then every
        // value is equal by equals(). Order matters, so the same fields stored in a different
        // order are not equal.
        if (this != obj) {
            if (obj != null && obj instanceof UnknownFieldSet) {
                int i = this.count;
                if (i == ((UnknownFieldSet) obj).count) {
                    int i2 = 0;
                    while (i2 < i) {
                        if (this.tags[i2] != ((UnknownFieldSet) obj).tags[i2]) {
                            return false;
                        } else {
                            ++i2;
                        }
                    }
                    i2 = 0;
                    while (i2 < this.count) {
                        if (!this.values[i2].equals(((UnknownFieldSet) obj).values[i2])) {
                            return false;
                        } else {
                            ++i2;
                        }
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int fieldCount = this.count;
        // 527 is 17*31, so this is the usual 17/31 scheme seeded with count. An empty set hashes
        // to (527*31+17)*31+17 = 506991.
        int base = fieldCount + 527;
        int tagsHash = 17;
        int index = 0;
        while (index < fieldCount) {
            tagsHash = tagsHash * 31 + this.tags[index];
            ++index;
        }
        int combined = (base * 31 + tagsHash) * 31;
        int valuesHash = 17;
        index = 0;
        while (index < this.count) {
            // Only the first count values are hashed, matching equals; a null value in that range
            // would throw.
            valuesHash = valuesHash * 31 + this.values[index].hashCode();
            ++index;
        }
        return combined + valuesHash;
    }
}
