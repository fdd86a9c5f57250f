/*
 * Provider exception for a file name that already exists; the message reads "file <name> exists!"
 * and getFileName returns the same name.
 */
package com.vallenix.fileprovider.error;

import app.core.StringJoinUtils;

/**
 * File exists exception.
 */
public class FileExistException extends FileProviderException {
    private static final long serialVersionUID = 1L;
    private String fileName;

    public FileExistException(String fileName) {
        super(StringJoinUtils.concat("file ", fileName, " exists!"));
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
