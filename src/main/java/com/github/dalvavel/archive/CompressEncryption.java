package com.github.dalvavel.archive;

/** Encryption method of a zip archive (EnumUtil maps it to -mem=). */
public enum CompressEncryption {
    zipCrypto, aes128, aes192, aes256
}
