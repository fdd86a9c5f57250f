/*
 * Read-only directory node for an NTFS volume that lists its entries lazily from an index stream
 * built on its file record. listChildren and listChildNames both call loadChildren first, which
 * fills the children list once, skipping names that start with "$" or equal ".", and wraps each
 * entry as a subdirectory or a file linked back to this node. The parent field also decides
 * naming: a node with no parent reports the volume label. Every mutating or content operation
 * throws UnsupportedOperationException, while close and flush do nothing.
 */
package app.core;

import com.github.mjdev.libaums.fs.ntfs.StandardInformationAttribute;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class NtfsDirectory implements VirtualFile, NtfsNode {
    /**
     * Cached child nodes, filled by loadChildren on the first listing and never cleared, so later
     * listings reuse them.
     */
    public final ArrayList children = new ArrayList();
    public final FileRecord attributes;
    /**
     * Index stream over this directory's file record; loadChildren walks it through a
     * RecordIterator.
     */
    public final MoveCallback stream;
    public final DynamicHolder rootEntry;
    /**
     * Set by the enclosing directory when it lists this node; null marks the root, which getName
     * then names after the volume label.
     */
    public NtfsDirectory parent;

    public NtfsDirectory(DynamicHolder dynamicHolder, FileRecord fileRecord) {
        this.rootEntry = dynamicHolder;
        this.stream = new MoveCallback(fileRecord);
        this.attributes = fileRecord;
        Long.toString(fileRecord.referenceNumber);
    }

    @Override
    public final void addChild(VirtualFile entry) {
        throw new UnsupportedOperationException("unsupported operation");
    }

    @Override
    public final void close() {
    }

    @Override
    public final VirtualFile createDirectory(String name) {
        throw new UnsupportedOperationException("unsupported operation");
    }

    @Override
    public final VirtualFile createFile(String name) {
        throw new UnsupportedOperationException("unsupported operation");
    }

    @Override
    public final void delete() {
        throw new UnsupportedOperationException("unsupported operation");
    }

    @Override
    public final void flush() {
    }

    @Override
    public final long getLength() {
        // Directories report zero length.
        return 0L;
    }

    @Override
    public final String getName() {
        if (this.parent == null) {
            return this.rootEntry.getVolumeLabel();
        }
        return this.attributes.getFileName();
    }

    public final void loadChildren() throws IOException {
        ArrayList children = this.children;
        // An empty list is the only sign that loading is needed, so a directory with no listable
        // entries rescans its stream on every listing.
        if (children.size() == 0) {
            RecordIterator iterator = new RecordIterator(this.rootEntry, this.stream);
            while (iterator.hasNext()) {
                // Each element pairs a cached node in first with the MFT entry in second; current
                // must be read before advance moves the iterator on.
                MultiRoleHolder entry = (MultiRoleHolder) iterator.current;
                iterator.advance();
                MftEntry fileName = (MftEntry) entry.second;
                fileName.getFileName();
                // system entries ("$...") and the self reference are skipped
                if (!fileName.getFileName().startsWith("$") && !fileName.getFileName().equals(".")) {
                    // flag 0x10000000 at offset 72 marks a directory
                    if ((fileName.readLong(72) & 0x10000000L) != 0L) {
                        // Subdirectories get this node as parent, so their getName returns the
                        // entry's file name instead of the volume label.
                        NtfsDirectory directory = entry.getDirectory();
                        directory.parent = this;
                        children.add(directory);
                        continue;
                    }
                    // Only entries whose directory bit is clear reach this point, so the file
                    // branch below is the one taken.
                    long flag = fileName.readLong(72) & 0x10000000L;
                    int isDirectory = 0;
                    if (flag == 0L) {
                        if ((0x10000000L & fileName.readLong(72)) != 0L) {
                            isDirectory = 1;
                        }
                        NtfsFile file;
                        if (isDirectory == 0) {
                            // A file node is created once per entry and kept in entry.first, so a
                            // later scan of the same entry reuses it.
                            if (entry.first == null) {
                                NtfsFile created = new NtfsFile();
                                created.volume = fileName;
                                entry.first = created;
                            }
                            file = (NtfsFile) entry.first;
                        } else {
                            file = null;
                        }
                        // Files are linked back to this directory before being added to the list.
                        file.parentDir = this;
                        children.add(file);
                    }
                }
            }
        }
    }

    @Override
    public final String[] listChildNames() throws IOException {
        // Names come out in the order the index stream yields entries, after the same skips as
        // listChildren.
        loadChildren();
        String[] strArr = new String[this.children.size()];
        for (int i = 0; i < this.children.size(); i++) {
            strArr[i] = ((VirtualFile) this.children.get(i)).getName();
        }
        return strArr;
    }

    @Override
    public final VirtualFile[] listChildren() throws IOException {
        loadChildren();
        VirtualFile[] entries = new VirtualFile[0];
        // Passing an empty typed array makes toArray allocate a VirtualFile array of the right
        // size.
        return (VirtualFile[]) this.children.toArray(entries);
    }

    @Override
    public final VirtualFile getParent() {
        return this.parent;
    }

    @Override
    public final boolean isDirectory() {
        // Always true, since this class only models directories.
        return true;
    }

    @Override
    public final boolean isHidden() {
        // Hidden and read-only are both read from flag bits of the standard information attribute.
        StandardInformationAttribute.Flags flags = StandardInformationAttribute.Flags.HIDDEN;
        return flags.isSet(this.attributes.getStandardInformation().getFlags());
    }

    @Override
    public final boolean isReadOnly() {
        StandardInformationAttribute.Flags flags = StandardInformationAttribute.Flags.READ_ONLY;
        return flags.isSet(this.attributes.getStandardInformation().getFlags());
    }

    @Override
    public final long lastAccessed() {
        StandardInfoRecord info = this.attributes.getStandardInformation();
        // The uint16 at offset 20 is the start of the attribute content; access time is read 24
        // bytes past it and modification time 8 bytes past it.
        return info.readTime(info.readUInt16(20) + 24);
    }

    @Override
    public final long lastModified() {
        StandardInfoRecord info = this.attributes.getStandardInformation();
        return info.readTime(info.readUInt16(20) + 8);
    }

    @Override
    public final void readInto(ByteBuffer dest, long offset) {
        // Directories hold no readable or writable content here, so reading and writing both
        // throw.
        throw new UnsupportedOperationException("unsupported operation");
    }

    @Override
    public final void setName(String name) {
        throw new UnsupportedOperationException("unsupported operation");
    }

    @Override
    public final void writeFrom(ByteBuffer source, long offset) {
        throw new UnsupportedOperationException("unsupported operation");
    }
}
