package com.github.dalvavel.archive;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The 7-Zip switches a compress run is built from. */
public class EnumUtilTest {

    @Test
    public void compressSwitches() {
        assertEquals("-mx0", EnumUtil.getCompressLevelFormEnum(CompressLevel.STORE));
        assertEquals("-mx9", EnumUtil.getCompressLevelFormEnum(CompressLevel.ULTRA));
        assertEquals("-mx5", EnumUtil.getCompressLevelFormEnum(CompressLevel.NORMAL));
        assertEquals("-mem=AES256", EnumUtil.getCompressEncryption(CompressEncryption.aes256));
        assertEquals("-mem=ZipCrypto", EnumUtil.getCompressEncryption(CompressEncryption.zipCrypto));
        assertEquals("-tzip", EnumUtil.getArchiveFormat("zip"));
        assertEquals("g", EnumUtil.getCompressLevelGMBK(StorageUnit.GB));
        assertEquals("m", EnumUtil.getCompressLevelGMBK(StorageUnit.MB));
    }
}
