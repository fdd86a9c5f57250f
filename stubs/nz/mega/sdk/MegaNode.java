// Stand-in for the MEGA SDK's node (nz.mega.sdk, native, not on Maven): a file or folder of the
// account, as the app reads it.
package nz.mega.sdk;

public class MegaNode {
    /** The node's path in the account ("/docs/a.txt"). */
    final String path;
    private final String name;
    private final boolean folder;
    private final long size;
    private final long creationTime;
    private final long modificationTime;

    public MegaNode(String path, String name, boolean folder, long size, long creationTime, long modificationTime) {
        this.path = path;
        this.name = name;
        this.folder = folder;
        this.size = size;
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
    }

    public String getName() {
        return name;
    }

    public boolean isFolder() {
        return folder;
    }

    public long getSize() {
        return size;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getModificationTime() {
        return modificationTime;
    }
}
