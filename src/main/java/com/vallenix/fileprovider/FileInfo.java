package com.vallenix.fileprovider;

/** What a file provider knows of one file: its path, size and time, and whether it is a folder. */
public class FileInfo {
    public String path;
    public long size = -1;
    public long lastModified;
    public boolean directory;

    public FileInfo() {
    }

    public FileInfo(String path, long size, long lastModified, boolean directory) {
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
        this.directory = directory;
    }
}
