package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

/** An NTFS volume on a USB block device, from its boot sector: cluster size and the MFT. */
public final class NtfsVolume {
    public final BlockDevice device;
    public final NtfsBootSector bootSector;
    public final MftStream mftStream;
    /** MFT record 5, read on first use. */
    public FileRecord rootDirectory;

    public NtfsVolume(BlockDevice device, ByteBuffer buffer) throws IOException {
        byte[] boot = new byte[buffer.remaining()];
        buffer.duplicate().get(boot);
        if (boot.length < 512 || !new String(boot, 3, 4, "US-ASCII").equals("NTFS")) {
            throw new IOException("Not an NTFS volume");
        }
        this.device = device;
        this.bootSector = new NtfsBootSector(boot);
        this.mftStream = new MftStream(device, bootSector);
    }

    public MftStream getMftStream() {
        return mftStream;
    }

    public int getClusterSize() {
        return bootSector.bytesPerCluster;
    }
}
