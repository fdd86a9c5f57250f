/*
 * Maps archive option enums to command-line switch strings: compression level to an -mx flag,
 * encryption method to an -mem flag, and storage unit to a one-letter size suffix. A format name
 * is turned into a -t switch. Each switch statement falls back to a default value for any constant
 * it does not list.
 */
package com.github.dalvavel.archive;

import app.core.StringJoinUtils;

public class EnumUtil {

    public static String getCompressLevelFormEnum(CompressLevel level) {
        switch (level) {
            case STORE:
                return "-mx0";
            case FASTEST:
                return "-mx1";
            case FAST:
                return "-mx3";
            case MAXIMUM:
                return "-mx7";
            case ULTRA:
                return "-mx9";
            // Any level not named above falls through to -mx5; a null level makes the enum switch
            // throw NullPointerException.
            default:
                return "-mx5";
        }
    }

    public static String getCompressEncryption(CompressEncryption encryption) {
        switch (encryption) {
            case aes128:
                return "-mem=AES128";
            case aes192:
                return "-mem=AES192";
            case aes256:
                return "-mem=AES256";
            default:
                return "-mem=ZipCrypto";
        }
    }

    public static String getArchiveFormat(String format) {
        return StringJoinUtils.concat("-t", format);
    }

    public static String getCompressLevelGMBK(StorageUnit unit) {
        switch (unit) {
            case GB:
                return "g";
            case KB:
                return "k";
            case B:
                return "b";
            // Units not listed above, such as megabytes if that constant exists, map to "m".
            default:
                return "m";
        }
    }
}
