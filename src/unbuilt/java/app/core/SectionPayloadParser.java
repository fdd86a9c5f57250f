/*
 * Decodes one binary section payload into a DecodedSection holding either no entry or one entry. A
 * TimeMapper is kept across calls and rebuilt when the buffer's start time differs from its
 * offset, so relative times convert against the current buffer. A BitReader reads the header: a
 * 33-bit time anchor, the command length and the section type. A BitBuffer over the same bytes
 * then reads the command body for that type. Unknown types give an empty result.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SectionPayloadParser extends CommonUtils {
    public final BitBuffer bitBuffer = new BitBuffer();
    public final BitReader bitReader = new BitReader();

    public TimeMapper timeline;

    @Override
    public final DecodedSection decodeWithBuffer(SectionInfo buffer, ByteBuffer payload) {
        SpliceCommand entry;
        BitBuffer bits = this.bitBuffer;
        BitReader reader = this.bitReader;
        TimeMapper current = this.timeline;
        // rebuild the time mapping when its offset no longer matches the buffer
        boolean stale = true;
        if (current != null) {
            long offset;
            synchronized (current) {
                offset = current.offset;
            }
            stale = buffer.startTime != offset;
        }
        // The mapper is rebuilt on the first call or when the start time has changed; for example
        // start 1000 and end 5000 build it from 5000 and reset it with a span of 4000.
        if (stale) {
            (timeline = new TimeMapper(buffer.endTime)).reset(buffer.endTime - buffer.startTime);
        }
        // payload.array() needs an array-backed buffer; the bytes are read from index 0 up to
        // limit, whatever the buffer's position.
        byte[] data = payload.array();
        int limit = payload.limit();
        bits.load(limit, data);
        reader.load(limit, data);

        reader.skipBits(39);
        // 33-bit value read as 1 + 32 bits
        long ptsAnchor = (long) reader.readBits(1) << 32 |
                reader.readBits(32);
        reader.skipBits(20);
        int commandLength = reader.readBits(12);
        int sectionType = reader.readBits(8);

        // The header reads above add up to 39+33+20+12+8 = 112 bits (14 bytes); bits is moved
        // forward by skipBits(14) before the body.
        bits.skipBits(14);
        switch (sectionType) {
            case 0: {
                entry = new EmptyEntry();
                break;
            }
            case 255: {
                long identifier = bits.readLong();
                // After the identifier, the remaining commandLength - 4 bytes are consumed, so
                // commandLength 10 consumes 6 more.
                int size = commandLength - 4;
                bits.readBytes(0, size, new byte[size]);
                entry = new PtsEntry(identifier, ptsAnchor, 0);
                break;
            }
            case 6: {
                TimeMapper rebaser = timeline;
                // The time is read relative to ptsAnchor and also stored in absolute form through
                // the current mapper.
                long base = PtsEntry.readSpliceTime(ptsAnchor, bits);
                entry = new PtsEntry(base, rebaser.toAbsolute( base ), 2);
                break;
            }
            case 5: {
                TimeMapper rebaser = timeline;
                bits.readLong();
                // A set top bit skips the whole body, leaving pts unset and the component list
                // empty.
                boolean canceled = (bits.readByte() & 0x80) != 0;
                List<RecordA> rec = Collections.emptyList();
                long pts = -9223372036854775807L;   // unset time

                if (!canceled) {
                    int inserts = bits.readByte();
                    boolean outofnet = (inserts & 0x40) != 0;
                    boolean duration = (inserts & 0x20) != 0;
                    boolean immediate = (inserts & 0x10) != 0;

                    // One time is read only when flag 0x40 is set and 0x10 is clear; when 0x40 is
                    // clear, a per-component list is read instead.
                    if (outofnet && !immediate) {
                        pts = PtsEntry.readSpliceTime(ptsAnchor, bits);
                    }
                    if (!outofnet) {
                        int componentCount = bits.readByte();
                        rec = new ArrayList<>(componentCount);
                        for (int i = 0; i < componentCount; i++) {
                            bits.readByte();

                            // With flag 0x10 set, no time bytes are read for a component and the
                            // unset value is used.
                            long componentPts = immediate ? -9223372036854775807L
                                    : PtsEntry.readSpliceTime(ptsAnchor, bits);

                            rebaser.toAbsolute(componentPts);
                            rec.add(new RecordA(8));
                        }
                    }
                    // Flag 0x20 adds a byte and a long that are read only to move past them.
                    if (duration) {
                        bits.readByte();
                        bits.readLong();
                    }

                    // The two bytes after alignment end the body and are read only to move the
                    // reader past them.
                    bits.align();
                    bits.readByte();
                    bits.readByte();
                }

                entry = new PtsEntry(pts, rebaser.toAbsolute( pts ), rec);
                break;
            }
            case 4: {
                // Every descriptor is walked just to advance the reader; the returned entry is an
                // EmptyEntry.
                int descriptorCount = bits.readByte();
                List<SubEntry> out = new ArrayList<>(descriptorCount);
                for (int k = 0; k < descriptorCount; ++k) {
                    bits.readLong();

                    boolean schedule = (bits.readByte() & 0x80) != 0;

                    List<RecordB> rec = new ArrayList<>();
                    // The per-descriptor fields below follow the same flag layout as the type 5
                    // body, using flags 0x40 and 0x20.
                    if (!schedule) {
                        int i = bits.readByte();
                        boolean active = (i & 0x40) != 0;
                        boolean sepoff = (i & 0x20) != 0;

                        if (active) {
                            bits.readLong();
                        }
                        if (!active) {
                            int c = bits.readByte();
                            rec = new ArrayList<>(c);
                            for (int r = 0; r < c; ++r) {
                                bits.readByte();
                                bits.readLong();
                                rec.add(new RecordB(8));
                            }
                        }
                        if (sepoff) {
                            bits.readByte();
                            bits.readLong();
                        }
                        bits.align();
                        bits.readByte();
                        bits.readByte();
                    }
                    out.add(new SubEntry(9));
                    Collections.unmodifiableList(rec);
                }
                entry = new EmptyEntry();
                Collections.unmodifiableList(out);
                break;
            }
            default:
                entry = null;
        }

        // A null entry, from an unknown type, gives a section with an empty array rather than
        // null.
        if (entry == null) {
            return new DecodedSection(new Section[0]);
        } else {
            Section[] descriptor = new Section[] {
                entry
            };
            return new DecodedSection(descriptor);
        }
    }
}
