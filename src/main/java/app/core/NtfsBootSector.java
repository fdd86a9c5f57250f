/*
 * Reads sector size, sectors per cluster, MFT start cluster and file-record size from a boot
 * sector array; several other fields are read and discarded.
 */
package app.core;

public final class NtfsBootSector extends BootSectorBase {

    public final long mftStartCluster;
    public final int bytesPerCluster;
    public final int bytesPerSector;
    public final int bytesPerFileRecord;

    public NtfsBootSector(byte[] bArr) {
        super(bArr, 0, 1);
        String str = new String(bArr, 3, 8);
        this.bytesPerSector = readU16(11);
        int readU8 = readU8(13);
        this.mftStartCluster = readU64(48);
        readU8(21);
        readU16(24);
        byte b = bArr[64];
        byte b2 = bArr[68];
        readU64(40);
        // Cluster size is the sector size times the byte at offset 13. With 4096-byte clusters, a
        // record byte of 2 gives 8192, -10 gives 1 << 10 = 1024, and 0 gives 1.
        this.bytesPerCluster = readU8 * this.bytesPerSector;
        // A negative value encodes the record size as a power of two
        this.bytesPerFileRecord = b > (byte) 0 ? b * this.bytesPerCluster : 1 << (-b);
    }
}
