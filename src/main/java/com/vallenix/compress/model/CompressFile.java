package com.vallenix.compress.model;

import java.io.File;

/** An entry of an archive, at its path inside the archive; encrypted ones need the password. */
public class CompressFile extends File {
    public final boolean encrypted;

    public CompressFile(String path, boolean encrypted) {
        super(path);
        this.encrypted = encrypted;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    /** The entry's uncompressed size. */
    public long getSize() {
        return length();
    }
}
