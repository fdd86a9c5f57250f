/*
 * Three permission sensitivity levels, with no fields or behaviour of their own.
 */
package com.vallenix.fileexplorer.feature.cleaner;

public enum AcePermissionDetailProvider$SensitiveLevel {
    SIGNATURE,
    DANGEROUS,
    NORMAL
}
