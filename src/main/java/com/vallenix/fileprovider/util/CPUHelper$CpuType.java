/*
 * Enumerates CPU architecture families, with UNKNOWN first for unrecognised types.
 */
package com.vallenix.fileprovider.util;

public enum CPUHelper$CpuType {
    UNKNOWN,
    ARM,
    X86,
    MIPS,
    ARM_64,
    X86_64;
}
