package com.github.lorvono.utils;

import java.io.File;

/** A file the cleaner lists or deletes; a plain java.io.File under the cleaner's name. */
public class OptimizerFile extends File {

    public OptimizerFile(String path) {
        super(path);
    }

    public OptimizerFile(File parent, String child) {
        super(parent, child);
    }

    public OptimizerFile(String parent, String child) {
        super(parent, child);
    }
}
