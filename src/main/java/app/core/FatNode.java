package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A file or folder of a FAT32 volume, read-only: a folder's entries are read from its cluster
 * chain, each long name put together from the entries before its short entry.
 */
public final class FatNode implements VirtualFile {
    public final CachedBlockDevice device;
    public final FileAllocationTable table;
    public final BootSector bootSector;
    /** Null for the root folder. */
    public final FatLfnDirectoryEntry entry;
    public final FatNode parent;

    private FatNode(CachedBlockDevice device, FileAllocationTable table, BootSector bootSector, FatLfnDirectoryEntry entry, FatNode parent) {
        this.device = device;
        this.table = table;
        this.bootSector = bootSector;
        this.entry = entry;
        this.parent = parent;
    }

    /** The root folder of the FAT32 volume that starts at byte start of the device. */
    public static FatNode openRoot(BlockDevice driver, long start) throws IOException {
        CachedBlockDevice device = new CachedBlockDevice(driver, start);
        ByteBuffer sector = ByteBuffer.allocate(512);
        device.read(sector, 0);
        if (!BootSector.isFat32(sector)) {
            throw new IOException("Not a FAT32 volume");
        }
        BootSector bootSector = new BootSector(sector);
        FsInfoSector fsInfo = new FsInfoSector(device, (long) bootSector.fsInfoSector * bootSector.bytesPerSector);
        return new FatNode(device, new FileAllocationTable(device, bootSector, fsInfo), bootSector, null, null);
    }

    private ClusterChain chain() throws IOException {
        return new ClusterChain(entry == null ? bootSector.rootDirCluster : entry.getFirstCluster(), device, table, bootSector);
    }

    @Override
    public VirtualFile[] listChildren() throws IOException {
        ClusterChain chain = chain();
        ByteBuffer data = ByteBuffer.allocate((int) (((Long[]) chain.clusters).length * chain.clusterSize));
        chain.readFromChain(data, 0);
        ArrayList<VirtualFile> children = new ArrayList<>();
        StringBuilder longName = new StringBuilder();
        for (int at = 0; at + 32 <= data.capacity(); at += 32) {
            int first = data.get(at) & 0xff;
            if (first == 0) {
                break;
            }
            int attributes = data.get(at + 11) & 0xff;
            if (first == 0xe5) {
                longName.setLength(0);
            } else if (attributes == 0x0f) {
                // long name parts come last part first, 13 UTF-16 units each
                byte[] units = new byte[26];
                System.arraycopy(data.array(), at + 1, units, 0, 10);
                System.arraycopy(data.array(), at + 14, units, 10, 12);
                System.arraycopy(data.array(), at + 28, units, 22, 4);
                String part = new String(units, StandardCharsets.UTF_16LE);
                int end = part.indexOf('\0');
                longName.insert(0, end < 0 ? part : part.substring(0, end));
            } else {
                ByteBuffer raw = ByteBuffer.allocate(32);
                raw.put(data.array(), at, 32).clear();
                FatLfnDirectoryEntry child = new FatLfnDirectoryEntry(new RawDirectoryEntry(raw), longName.length() > 0 ? longName.toString() : null);
                longName.setLength(0);
                String name = child.getName();
                if ((attributes & 0x08) == 0 && !name.equals(".") && !name.equals("..")) {
                    children.add(new FatNode(device, table, bootSector, child, this));
                }
            }
        }
        return children.toArray(new VirtualFile[0]);
    }

    @Override
    public String[] listChildNames() throws IOException {
        VirtualFile[] children = listChildren();
        String[] names = new String[children.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = children[i].getName();
        }
        return names;
    }

    @Override
    public void readInto(ByteBuffer dest, long offset) throws IOException {
        chain().readFromChain(dest, offset);
    }

    @Override
    public String getName() {
        return entry == null ? bootSector.volumeLabel : entry.getName();
    }

    @Override
    public boolean isDirectory() {
        return entry == null || (entry.entry.getAttributes() & 0x10) != 0;
    }

    @Override
    public boolean isHidden() {
        return entry != null && (entry.entry.getAttributes() & 0x02) != 0;
    }

    @Override
    public boolean isReadOnly() {
        return entry != null && (entry.entry.getAttributes() & 0x01) != 0;
    }

    @Override
    public long getLength() {
        return isDirectory() ? 0L : entry.entry.getFileSize();
    }

    @Override
    public long lastModified() {
        return entry == null ? 0L : entry.entry.getLastModified();
    }

    @Override
    public long lastAccessed() {
        return entry == null ? 0L : RawDirectoryEntry.decodeDateTime(entry.entry.getUnsignedShort(18), 0);
    }

    @Override
    public VirtualFile getParent() {
        return parent;
    }

    @Override
    public void addChild(VirtualFile child) {
        throw new UnsupportedOperationException("read-only volume");
    }

    @Override
    public VirtualFile createDirectory(String name) {
        throw new UnsupportedOperationException("read-only volume");
    }

    @Override
    public VirtualFile createFile(String name) {
        throw new UnsupportedOperationException("read-only volume");
    }

    @Override
    public void delete() {
        throw new UnsupportedOperationException("read-only volume");
    }

    @Override
    public void setName(String name) {
        throw new UnsupportedOperationException("read-only volume");
    }

    @Override
    public void writeFrom(ByteBuffer source, long offset) {
        throw new UnsupportedOperationException("read-only volume");
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
