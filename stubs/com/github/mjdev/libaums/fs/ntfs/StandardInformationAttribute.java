// Stand-in for the NTFS module of the libaums fork (com.github.mjdev.libaums.fs.ntfs), which no
// served package provides: the flag bits of an NTFS $STANDARD_INFORMATION attribute.
package com.github.mjdev.libaums.fs.ntfs;

public final class StandardInformationAttribute {

    /** The file attribute flags stored in $STANDARD_INFORMATION. */
    public enum Flags {
        READ_ONLY(0x1L),
        HIDDEN(0x2L),
        SYSTEM(0x4L),
        ARCHIVE(0x20L);

        private final long mask;

        Flags(long mask) {
            this.mask = mask;
        }

        public boolean isSet(long flags) {
            return (flags & this.mask) != 0L;
        }
    }
}
