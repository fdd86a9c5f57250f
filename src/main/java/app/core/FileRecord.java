package app.core;

import java.io.File;

/**
 * Plain mutable holder: fields are read and written directly with no checks.
 */
public final class FileRecord {
    public File file;
    public String name;
    public int offset;
    public int length;
    public int version;
    public int flags;
}
