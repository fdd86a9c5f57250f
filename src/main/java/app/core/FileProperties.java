package app.core;

/**
 * Plain mutable holder. Unset fields keep Java defaults: null for strings, 0 for numbers.
 */
public final class FileProperties {

    public String tag;
    public String mimeType;
    public int state;
    public int kind;
    public long size;
    public String name;
    /** A drive's entry: its id there, path, file name, folder flag (1) and time in seconds. */
    public String fsId;
    public String path;
    public String fileName;
    public int isDir;
    public int mtime;
}
