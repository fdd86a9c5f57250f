/*
 * A worker thread that does one of two jobs, chosen by its constructor. In mode 0 it prepares the
 * directory at path and deletes the files gathered from the File at key. In mode 1 it asks a cloud
 * drive client for storage usage of path and stores the result in DriveManager.usageCache under
 * key. Both jobs print any failure and end without rethrowing it.
 */
package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.utils.execption.DriveException;
import com.vallenix.fileprovider.error.MediaStoreFileProviderException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FileTaskThread extends Thread {
    /**
     * The two-argument constructor sets 0; the Context constructor sets 1, and run treats every
     * value other than 0 as the drive-usage job.
     */
    public final int mode;
    public final String path;
    public final String key;

    public FileTaskThread(String path, String key) {
        this.mode = 0;
        this.path = path;
        this.key = key;
    }

    /**
     * The context argument is not stored; only path and key are kept.
     */
    public FileTaskThread(Context context, String path, String key) {
        this.mode = 1;
        this.path = path;
        this.key = key;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                String _path = this.path;
                // Adds a trailing separator, so "/a/b" becomes "/a/b/" before the directories are
                // created.
                if (!_path.endsWith("/")) {
                    _path = _path + "/";
                }
                List<String> ncFiles = new ArrayList<>();
                List<String> deleteFileList = new ArrayList<>();
                List<String> deleteDirList = new ArrayList<>();

                ArrayList dList = new ArrayList<>();
                // dList is filled from the File at key and then handed to deleteFiles. The
                // directories at _path are created first.
                FileSystemHelper.collectFiles(new File(key), dList);

                try {
                    // the calls below may throw this without declaring it
                    if (false) {
                        throw (MediaStoreFileProviderException) null;
                    }
                    FileOperations.createDirectories(_path);
                    FileOperations.deleteFiles(dList, null);
                } catch (MediaStoreFileProviderException e) {
                    e.printStackTrace();
                    ClipboardLabel.getExternalStoragePath();
                }
                return;
            }
            default:
                try {
                    // the calls below may throw this without declaring it
                    if (false) {
                        throw (DriveException) null;
                    }
                    String fullPath = this.path;
                    String drivePath = PathUtils.getRemotePath(fullPath);
                    String account = PathUtils.getCloudAccountName(fullPath);
                    // Without both a remote path and an account name, nothing is written to the
                    // cache.
                    if (drivePath != null && account != null) {
                        DriveClient client = DriveManager.getClient(PathUtils.getCloudType(fullPath));
                        if (client != null) {
                            StorageUsage usage = new StorageUsage();
                            if (client instanceof QuotaDriveClient) {
                                // Used space is the total minus quota[1]. For example, quota {100,
                                // 30} gives total 100 and used 70. A null quota still caches a
                                // StorageUsage with its default values.
                                long[] quota = ((QuotaDriveClient) client).getQuota(drivePath);
                                if (quota != null) {
                                    usage.total = quota[0];
                                    usage.used = usage.total - quota[1];
                                }
                            } else {
                                // Clients without quota support report only the used size, and
                                // total is stored as 0.
                                usage.used = client.getUsedSize(drivePath, account, fullPath);
                                usage.total = 0L;
                            }
                            HashMap cache = DriveManager.usageCache;
                            // Writes to the shared cache map under its own lock, so that other
                            // code locking the same map sees each put as a whole.
                            synchronized (cache) {
                                cache.put(key, usage);
                            }
                        }
                    }
                } catch (DriveException e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
