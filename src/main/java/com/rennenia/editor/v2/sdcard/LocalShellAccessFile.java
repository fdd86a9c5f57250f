package com.rennenia.editor.v2.sdcard;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class LocalShellAccessFile extends File implements Serializable {
    private transient String realPath;

    /**
     * Behaves as an existing, readable and writable regular file without consulting the file
     * system, while its path getters return the exact string passed in.
     */
    public LocalShellAccessFile(@NonNull String pathname) {
        super(pathname);
        // File normalizes its pathname, for example "a//b" becomes "a/b". realPath keeps "a//b",
        // so getPath and getAbsolutePath return the original string.
        realPath = pathname;
    }


    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public boolean exists() {
        return true;
    }

    @Override
    public boolean isFile() {
        return true;
    }

    @NonNull
    @Override
    public String getAbsolutePath() {
        return realPath;
    }

    @Override
    public String getPath() {
        return realPath;
    }

    // realPath is transient, so it is written out explicitly
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(realPath);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads must follow the write order: default fields first, then the path string.
        realPath = (String) in.readObject();
    }
}
