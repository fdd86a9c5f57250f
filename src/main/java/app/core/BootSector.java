package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** The boot sector of a FAT32 volume: its geometry, where its tables, info sector and root folder are, and its label. */
public final class BootSector {
    public final int bytesPerSector;
    public final int sectorsPerCluster;
    public final int reservedSectors;
    public final int fatCount;
    public final long sectorsPerFat;
    public final long rootDirCluster;
    public final int fsInfoSector;
    public final String volumeLabel;

    public BootSector(ByteBuffer sector) {
        ByteBuffer b = sector.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        this.bytesPerSector = b.getShort(11) & 0xffff;
        this.sectorsPerCluster = b.get(13) & 0xff;
        this.reservedSectors = b.getShort(14) & 0xffff;
        this.fatCount = b.get(16) & 0xff;
        this.sectorsPerFat = b.getInt(36) & 0xffffffffL;
        this.rootDirCluster = b.getInt(44) & 0xffffffffL;
        this.fsInfoSector = b.getShort(48) & 0xffff;
        byte[] label = new byte[11];
        b.position(71);
        b.get(label);
        this.volumeLabel = new String(label, StandardCharsets.US_ASCII).trim();
    }

    /** A FAT32 boot sector names its type at 82 and ends with 55 AA. */
    public static boolean isFat32(ByteBuffer sector) {
        byte[] type = new byte[5];
        ByteBuffer b = sector.duplicate();
        b.position(82);
        b.get(type);
        return "FAT32".equals(new String(type, StandardCharsets.US_ASCII)) && (b.get(510) & 0xff) == 0x55 && (b.get(511) & 0xff) == 0xaa;
    }
}
