package app.core;

/** One row of a browser list: the entry it shows and whether it is checked in selection mode. */
public class FileRow {
    public DataBuffer file;
    public boolean checked;
    /** The total the row's entry is measured against (its storage's files and free space). */
    public long size;
}
