// Stand-in for the MEGA SDK's transfer progress (nz.mega.sdk, native, not on Maven).
package nz.mega.sdk;

public class MegaTransfer {
    private final long deltaSize;
    private final long transferredBytes;
    private final long totalBytes;

    public MegaTransfer(long deltaSize, long transferredBytes, long totalBytes) {
        this.deltaSize = deltaSize;
        this.transferredBytes = transferredBytes;
        this.totalBytes = totalBytes;
    }

    public long getDeltaSize() {
        return deltaSize;
    }

    public long getTransferredBytes() {
        return transferredBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }
}
