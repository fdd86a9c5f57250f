package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A file or directory of a file system read from a device (a USB drive's NTFS volume): its name,
 * size, times and flags, its children, and reads and writes at an offset.
 */
public interface VirtualFile {

    void addChild(VirtualFile child) throws IOException;

    void close() throws IOException;

    VirtualFile createDirectory(String name) throws IOException;

    VirtualFile createFile(String name) throws IOException;

    void delete() throws IOException;

    void flush() throws IOException;

    VirtualFile[] listChildren() throws IOException;

    String[] listChildNames() throws IOException;

    boolean isReadOnly();

    boolean isHidden();

    void writeFrom(ByteBuffer source, long offset) throws IOException;

    void setName(String name) throws IOException;

    void readInto(ByteBuffer dest, long offset) throws IOException;

    long lastAccessed();

    long lastModified();

    long getLength();

    String getName();

    VirtualFile getParent();

    boolean isDirectory();
}
