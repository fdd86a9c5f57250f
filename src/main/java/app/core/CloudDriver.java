package app.core;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileexplorer.utils.execption.DriveException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * A cloud drive as the file browser reaches it: accounts, listing, metadata, streams and the file
 * operations, each on an account's path (export names the share where the drive has them).
 */
public interface CloudDriver extends GetToken {

    /** The sign-in page of the drive's web sign-in, null where it signs in otherwise. */
    default String getAuthUrl() {
        return null;
    }

    /** A sign-in's token (or the result the sign-in page gave) makes an account: its name. */
    default String getAccountName(String token) {
        return addAccount(token);
    }

    void init(String databaseDir, String driverBaseDir);

    String getRootPath();

    boolean isReadOnly();

    String addAccount(String addAccountHint);

    boolean prepareAccount(String key, String export);

    void removeAccount(String account, String export);

    void importConfig(String extrasDirectory);

    boolean exists(String account, String export, String remotePath, boolean debug);

    boolean isDirectory(String account, String export, String path) throws DriveException;

    boolean canWrite(String account, String export, String path);

    ExtrasHolder getFileInfo(String account, String export, String remotePath, boolean debug);

    Map listFiles(String account, String export, String remotePath, ListFilter revision, TypeValueMap localCount) throws DriveException;

    long getFreeSpace(String account, String export, String remoteDir);

    InputStream openInputStream(String account, String export, String path, long start);

    InputStream openThumbnailStream(String account, String export, String path);

    OutputStream openOutputStream(String account, String path, String remoteFile, long offset);

    boolean createFile(String account, String export, String path, boolean directory);

    boolean deleteFile(String account, String export, String remotePath);

    boolean copyFile(String account, String export, String source, String destination);

    boolean moveFile(String account, String export, String source, String destination);

    boolean renameFile(String account, String export, String source, String destination);

    String getShareLink(String account, String export, String path);
}
