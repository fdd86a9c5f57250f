// Stand-in for the MEGA SDK's account details (nz.mega.sdk, native, not on Maven): the storage the
// account may use and uses, as the MEGA stand-in of the local drive server reports it.
package nz.mega.sdk;

public class MegaAccountDetails {
    private final long storageMax;
    private final long storageUsed;

    public MegaAccountDetails(long storageMax, long storageUsed) {
        this.storageMax = storageMax;
        this.storageUsed = storageUsed;
    }

    public long getStorageMax() {
        return storageMax;
    }

    public long getStorageUsed() {
        return storageUsed;
    }
}
