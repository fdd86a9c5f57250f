/*
 * Binder interface for file operations addressed by path strings. It covers existence, permission,
 * hidden and symlink checks, length and metadata, shell-file lookup, directory listing returned as
 * a parceled slice, opening descriptors, and moving files. Only listFile declares RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.vallenix.fileexplorer.feature.binder.ParceledListSlice;
import com.vallenix.fileprovider.FileInfo;
import com.vallenix.fileprovider.impl.local.adbshell.ParcelableAdbShellFile;

public interface IFileService extends IInterface {
    boolean exists(String str);

    FileInfo getFileInfo(String str);

    ParcelableAdbShellFile getAdbShellFile(String str);

    boolean isWritable(String str);

    boolean isReadable(String str);

    long getLength(String str);

    boolean isHidden(String str);

    ParceledListSlice listFile(String str) throws RemoteException;

    ParcelFileDescriptor openFileDescriptor(int i, String str);

    boolean isSymlink(String str);

    boolean moveFile(String str, String str2, boolean z);
}
