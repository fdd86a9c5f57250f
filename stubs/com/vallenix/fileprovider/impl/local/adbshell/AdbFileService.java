// Stand-in for the ADB helper app's file service (com.iadb.helper's binder service, started through ADB on the device;
// not rebuilt): answers the IFileService calls from this machine's files.
package com.vallenix.fileprovider.impl.local.adbshell;

import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import app.core.IFileService;

import com.vallenix.fileexplorer.feature.binder.ParceledListSlice;
import com.vallenix.fileprovider.FileInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;

public final class AdbFileService extends Binder implements IFileService {
    private static final AdbFileService INSTANCE = new AdbFileService();

    public static AdbFileService getInstance() {
        return INSTANCE;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean exists(String path) {
        return new File(path).exists();
    }

    @Override
    public FileInfo getFileInfo(String path) {
        File file = new File(path);
        return new FileInfo(path, file.length(), file.lastModified(), file.isDirectory());
    }

    @Override
    public ParcelableAdbShellFile getAdbShellFile(String path) {
        File file = new File(path);
        ParcelableAdbShellFile shellFile = new ParcelableAdbShellFile();
        shellFile.path = file.getPath();
        shellFile.name = file.getName();
        shellFile.isDirectory = file.isDirectory();
        shellFile.size = file.isDirectory() ? 0L : file.length();
        shellFile.lastModified = shellFile.changeTime = file.lastModified();
        shellFile.readable = file.canRead();
        shellFile.writable = file.canWrite();
        shellFile.executable = file.canExecute();
        return shellFile;
    }

    @Override
    public boolean isWritable(String path) {
        return new File(path).canWrite();
    }

    @Override
    public boolean isReadable(String path) {
        return new File(path).canRead();
    }

    @Override
    public long getLength(String path) {
        return new File(path).length();
    }

    @Override
    public boolean isHidden(String path) {
        return new File(path).getName().startsWith(".");
    }

    @Override
    public ParceledListSlice listFile(String path) {
        ArrayList<ParcelableAdbShellFile> files = new ArrayList<>();
        File[] children = new File(path).listFiles();
        for (File child : children == null ? new File[0] : children) {
            files.add(getAdbShellFile(child.getPath()));
        }
        return new ParceledListSlice(files);
    }

    @Override
    public ParcelFileDescriptor openFileDescriptor(int mode, String path) {
        try {
            return ParcelFileDescriptor.open(new File(path), mode);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean isSymlink(String path) {
        return Files.isSymbolicLink(new File(path).toPath());
    }

    @Override
    public boolean moveFile(String from, String to, boolean overwrite) {
        return (overwrite || !new File(to).exists()) && new File(from).renameTo(new File(to));
    }
}
