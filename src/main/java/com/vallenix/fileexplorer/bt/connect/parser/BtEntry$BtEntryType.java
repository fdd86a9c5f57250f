/*
 * Two constants, FILE and FOLDER, classifying the kind of an entry.
 */
package com.vallenix.fileexplorer.bt.connect.parser;

public enum BtEntry$BtEntryType {
    FILE,
    FOLDER
}
