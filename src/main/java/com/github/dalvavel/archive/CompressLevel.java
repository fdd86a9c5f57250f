package com.github.dalvavel.archive;

/** Compression level of an archive, from storing only to the strongest (EnumUtil maps it to -mx). */
public enum CompressLevel {
    STORE, FASTEST, FAST, NORMAL, MAXIMUM, ULTRA
}
