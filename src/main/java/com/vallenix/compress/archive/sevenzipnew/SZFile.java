package com.vallenix.compress.archive.sevenzipnew;

import com.vallenix.compress.model.CompressFile;

/** An entry of an archive read through the 7-Zip binding: its path in the archive and its size. */
public final class SZFile extends CompressFile {
    public final long size;

    public SZFile(String path, long size) {
        super(path, false);
        this.size = size;
    }

    @Override
    public long getSize() {
        return size;
    }
}
