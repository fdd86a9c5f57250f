package com.github.dalvavel.archive;

/** Unit of a volume size (EnumUtil maps it to the size suffix). */
public enum StorageUnit {
    B, KB, MB, GB
}
