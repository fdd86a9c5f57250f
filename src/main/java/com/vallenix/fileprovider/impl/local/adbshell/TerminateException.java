package com.vallenix.fileprovider.impl.local.adbshell;

import java.io.File;

import kotlin.io.FileSystemException;

/** Thrown by ErrorActionHandler when the per-file choice is TERMINATE: stops a recursive copy at file. */
public final class TerminateException extends FileSystemException {
    public TerminateException(File file) {
        super(file, null, null);
    }
}
