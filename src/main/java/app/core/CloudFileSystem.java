package app.core;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * A cloud drive (OneDrive's driver) under the names its driver gives the CloudDriver operations;
 * the defaults hand each CloudDriver call to the drive's own name, so the file browser reaches it
 * as any other driver.
 */
public interface CloudFileSystem extends CloudDriver {

    /** A sign-in's code makes an account: its name. */
    String authorize(String code);

    /** The account is usable (its token can be had). */
    boolean register(String account, String password);

    void logout(String account, String password);

    boolean isRemote();

    String getAuthUrl();

    boolean copy(String account, String password, String sourcePath, String targetPath);

    boolean move(String account, String password, String sourcePath, String targetPath);

    boolean rename(String account, String password, String path, String newPath);

    /** Deletes the file or folder at path. */
    boolean refreshEntry(String account, String password, String path);

    InputStream openStream(String account, String password, String path, long offset);

    InputStream getThumbnail(String account, String password, String path);

    boolean createDirectory(String account, String password, String path, boolean isDirectory);

    boolean hasShareLink(String account, String password, String path);

    Map listFiles(String account, String password, String path, MixedHelper helper, TypeValueMap options);

    default String getRootPath() {
        return null;
    }

    default boolean isReadOnly() {
        return false;
    }

    default boolean canWrite(String account, String export, String path) {
        return true;
    }

    default String addAccount(String addAccountHint) {
        return authorize(addAccountHint);
    }

    default boolean prepareAccount(String key, String export) {
        return register(key, export);
    }

    default void removeAccount(String account, String export) {
        logout(account, export);
    }

    default Map listFiles(String account, String export, String remotePath, ListFilter revision, TypeValueMap localCount) {
        return listFiles(account, export, remotePath, (MixedHelper) null, localCount);
    }

    default InputStream openInputStream(String account, String export, String path, long start) {
        return openStream(account, export, path, start);
    }

    default InputStream openThumbnailStream(String account, String export, String path) {
        return getThumbnail(account, export, path);
    }

    default boolean createFile(String account, String export, String path, boolean directory) {
        return createDirectory(account, export, path, directory);
    }

    default boolean deleteFile(String account, String export, String remotePath) {
        return refreshEntry(account, export, remotePath);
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
}
