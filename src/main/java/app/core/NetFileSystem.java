package app.core;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileexplorer.utils.execption.DriveException;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * A network drive (Baidu's and MEGA's drivers) under the names each driver gives the CloudDriver
 * operations: each default hands a call on to the next name of the same operation, ending at the
 * one the driver implements, so the file browser reaches either driver as any other.
 */
public interface NetFileSystem extends CloudDriver {

    Map listFiles(String account, String export, String path, MixedHelper filter, TypeValueMap extras) throws DriveException;

    default Map listFiles(String account, String export, String remotePath, ListFilter revision, TypeValueMap localCount) throws DriveException {
        return listFiles(account, export, remotePath, (MixedHelper) null, localCount);
    }

    default void init(String databaseDir, String driverBaseDir) {
        setCacheDir(databaseDir, driverBaseDir);
    }

    default void setCacheDir(String session, String cacheDir) {
        login(session, cacheDir);
    }

    default String getRootPath() {
        return getHomePath();
    }

    default String getHomePath() {
        return null;
    }

    default boolean isReadOnly() {
        return false;
    }

    default boolean isRandomAccessible() {
        return false;
    }

    default boolean canWrite(String account, String export, String path) {
        return !isReadOnly();
    }

    default String getAuthUrl() {
        return getAuthorizeUrl();
    }

    default String getAuthorizeUrl() {
        return null;
    }

    default String getDisplayName(String account) {
        return account;
    }

    default String addAccount(String addAccountHint) {
        return login(addAccountHint);
    }

    default String login(String userData) {
        return null;
    }

    /** Sets the engine up: its files in basePath, the accounts' sessions kept in sessionDir. */
    default void login(String basePath, String sessionDir) {
    }

    /** Saves a server signed in with its password. */
    default boolean addServer(String account, String password) {
        return false;
    }

    default boolean prepareAccount(String key, String export) {
        return hasToken(key, export);
    }

    default boolean hasToken(String account, String export) {
        return true;
    }

    default void removeAccount(String account, String export) {
        invalidate(account, export);
    }

    default void invalidate(String account, String export) {
        removeServer(account, export);
    }

    default void removeServer(String account, String export) {
        logout(account);
    }

    default void logout(String account) {
    }

    default void importConfig(String extrasDirectory) {
    }

    default long getFreeSpace(String account, String export, String remoteDir) {
        return getLeftSpaceSize(account, export, remoteDir);
    }

    default long getLeftSpaceSize(String account, String export, String remoteDir) {
        return -1L;
    }

    default InputStream openInputStream(String account, String export, String path, long start) {
        return openReadStream(account, export, path, start);
    }

    default InputStream openReadStream(String account, String export, String path, long start) {
        return null;
    }

    default InputStream openThumbnailStream(String account, String export, String path) {
        return openThumbnail(account, export, path);
    }

    default InputStream openThumbnail(String account, String export, String path) {
        try {
            return getThumbnail(account, export, path);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    default InputStream getThumbnail(String account, String export, String path) throws FileNotFoundException {
        return null;
    }

    default OutputStream openOutputStream(String account, String export, String remoteFile, long size) {
        return openWriteStream(account, export, remoteFile, size);
    }

    default OutputStream openWriteStream(String account, String export, String remoteFile, long size) {
        return null;
    }

    default boolean createFile(String account, String export, String path, boolean directory) {
        return createEmptyFile(account, export, path, directory);
    }

    default boolean createEmptyFile(String account, String export, String path, boolean directory) {
        return false;
    }

    default boolean moveFile(String account, String export, String source, String destination) {
        return move(account, export, source, destination);
    }

    default boolean move(String account, String export, String source, String destination) {
        return false;
    }

    default boolean renameFile(String account, String export, String source, String destination) {
        return rename(account, export, source, destination);
    }

    default boolean rename(String account, String export, String source, String destination) {
        return false;
    }

    default String getShareLink(String account, String export, String path) {
        return createShareLink(account, export, path);
    }

    default String createShareLink(String account, String export, String path) {
        return createShare(account, export, path);
    }

    default String createShare(String account, String export, String path) {
        return null;
    }

    default boolean deleteShareLink(String account, String export, String path) {
        return removeShare(account, export, path);
    }

    default boolean removeShare(String account, String export, String path) {
        return false;
    }
}
