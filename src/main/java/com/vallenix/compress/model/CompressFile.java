package com.vallenix.compress.model;

/** An entry of an archive the app opens: its uncompressed size. */
public interface CompressFile {
    long getSize();
}
