package app.core;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileexplorer.utils.execption.DriveException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * A cloud drive (Yandex Disk's driver) under the names its driver gives the CloudDriver operations;
 * the defaults hand each CloudDriver call to the drive's own name, so the file browser reaches it
 * as any other driver.
 */
public interface CloudDrive extends CloudDriver {

    boolean isAvailable();

    String getAuthUrl();

    /** Merges the token file found in dir (a config import). */
    void selectAccount(String dir);

    /** Writes the accounts' tokens. */
    boolean saveTokens(String account, String export);

    /** Where the tokens are kept (dir). */
    void setToken(String databaseDir, String dir);

    String getPublicLink(String account, String export, String path);

    boolean unpublish(String account, String export, String path);

    boolean move(String account, String export, String source, String destination);

    InputStream openForRead(String account, String export, String path, long start);

    InputStream getThumbnail(String account, String export, String path);

    OutputStream openForWrite(String account, String export, String path, long offset);

    boolean delete(String account, String export, String path);

    boolean copy(String account, String export, String source, String destination);

    boolean rename(String account, String export, String source, String destination);

    ExtrasHolder stat(String account, String export, String path, boolean refresh);

    Map listFiles(String account, String export, String path, MixedHelper filter, TypeValueMap extras) throws DriveException;

    default void init(String databaseDir, String driverBaseDir) {
        setToken(databaseDir, driverBaseDir);
    }

    default String getRootPath() {
        return null;
    }

    default boolean isReadOnly() {
        return false;
    }

    default boolean prepareAccount(String key, String export) {
        return saveTokens(key, export);
    }

    default void importConfig(String extrasDirectory) {
        selectAccount(extrasDirectory);
    }

    default boolean canWrite(String account, String export, String path) {
        return true;
    }

    default ExtrasHolder getFileInfo(String account, String export, String remotePath, boolean debug) {
        return stat(account, export, remotePath, debug);
    }

    default Map listFiles(String account, String export, String remotePath, ListFilter revision, TypeValueMap localCount) throws DriveException {
        return listFiles(account, export, remotePath, (MixedHelper) null, localCount);
    }

    default InputStream openInputStream(String account, String export, String path, long start) {
        return openForRead(account, export, path, start);
    }

    default InputStream openThumbnailStream(String account, String export, String path) {
        return getThumbnail(account, export, path);
    }

    default OutputStream openOutputStream(String account, String path, String remoteFile, long offset) {
        return openForWrite(account, path, remoteFile, offset);
    }

    default boolean deleteFile(String account, String export, String remotePath) {
        return delete(account, export, remotePath);
    }

    default boolean copyFile(String account, String export, String source, String destination) {
        return copy(account, export, source, destination);
    }

    default boolean moveFile(String account, String export, String source, String destination) {
        return move(account, export, source, destination);
    }

    default boolean renameFile(String account, String export, String source, String destination) {
        return rename(account, export, source, destination);
    }

    default String getShareLink(String account, String export, String path) {
        return getPublicLink(account, export, path);
    }
}
