package com.vallenix.fileprovider.impl.netfs.mega;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileexplorer.utils.execption.DriveException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;
import kotlin.coroutines.EmptyCoroutineContext;

import nz.mega.sdk.MegaApiAndroid;
import nz.mega.sdk.MegaNode;

import app.core.CloseCallback;
import app.core.CoroutineRunner;
import app.core.Defaults;
import app.core.ExtrasHolder;
import app.core.MixedHelper;
import app.core.MultiTypeHelper;
import app.core.NetFileSystem;
import app.core.PathUtils;
import app.core.StringUtils2;
import app.core.VariantHolder;
import app.core.jj3;

/**
 * Network file system backed by the MEGA SDK. Most operations run a coroutine through
 * CoroutineRunner.runBlocking and wait for its result, so they block the calling thread until the
 * SDK work finishes.
 */
public final class MegaFileSystem implements NetFileSystem {
    /**
     * Must be assigned before any other method is used, because getHelper does not return while it
     * is unset. login replaces its api and sessionCache, so login has to run before the operations
     * that use them.
     */
    public MegaDriveHelper helper;

    @Override
    public final boolean isReadOnly() {
        return false;
    }

    @Override
    public final boolean deleteFile(String str, String str2, String str3) {
        // Only the path, the third argument, reaches the coroutine. The service id and user name
        // are not used.
        MegaFileSystem$deleteFile$1 megaFileSystem$deleteFile$1 = new MegaFileSystem$deleteFile$1(this, str3, null);
        return ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$deleteFile$1)).booleanValue();
    }

    @Override
    public final ExtrasHolder getFileInfo(String str, String str2, String str3, boolean z) {
        return getHelper().getFileInfo(str3, z);
    }

    /**
     * Never returns null. An unset helper ends in a throw instead.
     */
    public final MegaDriveHelper getHelper() {
        MegaDriveHelper megaDriveHelper = this.helper;
        if (megaDriveHelper != null) {
            return megaDriveHelper;
        }
        jj3.M("helper");
        throw null;
    }

    @Override
    public final String getDisplayName(String str) {
        throw new NotImplementedError(null, 1, null);
    }

    @Override
    public final String createShare(String str, String str2, String str3) {
        MegaFileSystem$createShare$1 megaFileSystem$createShare$1 = new MegaFileSystem$createShare$1(this, str3, null);
        return (String) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$createShare$1);
    }

    /**
     * The session is dumped and cached only after the login coroutine reports success. A failed
     * login leaves the cache untouched.
     */
    @Override
    public final boolean addServer(String str, String str2) {
        MegaFileSystem$addServer$success$1 megaFileSystem$addServer$success$1 = new MegaFileSystem$addServer$success$1(this, str, str2, null);
        boolean booleanValue = ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$addServer$success$1)).booleanValue();
        if (booleanValue) {
            MegaDriveHelper helper = getHelper();
            MultiTypeHelper multiTypeHelper = helper.sessionCache;
            if (multiTypeHelper == null) {
                jj3.M("sessionCache");
                throw null;
            }
            String s = helper.getApi().dumpSession();
            HashMap hashMap = (HashMap) multiTypeHelper.first;
            // Writes to the session map are synchronized on the map itself. Any other code that
            // touches it must lock the same object.
            synchronized (hashMap) {
                hashMap.put(str, s);
            }
            // Persisted after the put, so the saved copy includes this server's session.
            multiTypeHelper.saveSession();
            return booleanValue;
        }
        return booleanValue;
    }

    @Override
    public final boolean renameFile(String str, String str2, String str3, String str4) {
        MegaFileSystem$renameFile$1 megaFileSystem$renameFile$1 = new MegaFileSystem$renameFile$1(this, str3, str4, null);
        return ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$renameFile$1)).booleanValue();
    }

    @Override
    public final void login(String str, String str2) {
        // Builds a fresh API instance and session cache, which discards the state of any earlier
        // login.
        getHelper().api = new MegaApiAndroid("", "", str);
        getHelper().sessionCache = new MultiTypeHelper(str2);
    }

    @Override
    public final boolean isDirectory(String str, String str2, String str3) throws DriveException {
        nz.mega.sdk.MegaNode nodeByPath = getHelper().getApi().getNodeByPath(str3);
        if (nodeByPath != null) {
            return nodeByPath.isFolder();
        }
        // A missing path throws instead of returning false.
        throw new DriveException("file not found", DriveException.ERROR.ERR_OPERATION_NOT_SUPPORT);
    }

    @Override
    public final boolean removeShare(String str, String str2, String str3) {
        MegaFileSystem$removeShare$1 megaFileSystem$removeShare$1 = new MegaFileSystem$removeShare$1(this, str3, null);
        return ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$removeShare$1)).booleanValue();
    }

    @Override
    public final boolean copyFile(String str, String str2, String str3, String str4) {
        MegaFileSystem$copyFile$1 megaFileSystem$copyFile$1 = new MegaFileSystem$copyFile$1(this, str3, str4, null);
        return ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$copyFile$1)).booleanValue();
    }

    @Override
    public final boolean exists(String serviceId, String userName, String path, boolean isFolder) {
        MegaDriveHelper helper = getHelper();
        // A null email is taken as having no session yet, so the helper's coroutine runs before
        // the node lookup. The service id, user name and isFolder are not used.
        if (helper.getApi().getMyEmail() == null) {
            MegaDriveHelper$exits$1 megaDriveHelper$exits$1 = new MegaDriveHelper$exits$1(helper, null);
            CoroutineRunner.runBlockingDefault(megaDriveHelper$exits$1);
        }
        return helper.getApi().getNodeByPath(path) != null;
    }

    @Override
    public final String getHomePath() {
        throw new NotImplementedError(null, 1, null);
    }

    @Override
    public final Map listFiles(String serviceId, String userName, String path,
                               MixedHelper mixedHelper, TypeValueMap extras) {
        // LinkedHashMap keeps the entries in the order the SDK returns the children.
        Map map = new LinkedHashMap();
        MegaFileSystem$listFiles$success$1 megaFileSystem$listFiles$success$1 = new MegaFileSystem$listFiles$success$1(this, serviceId, userName, null);
        // The fetch only runs when the first coroutine succeeds, because && short-circuits. If
        // either step fails, the result is an empty map.
        if (((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$listFiles$success$1)).booleanValue() && ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, new MegaFileSystem$listFiles$fetchSuccess$1(this, null))).booleanValue()) {
            Iterable<MegaNode> children = getHelper().getApi().getChildren(getHelper().getApi().getNodeByPath(path));
            for (MegaNode megaNode : children) {
                ExtrasHolder extrasHolder = new ExtrasHolder();
                extrasHolder.name = megaNode.getName();
                String nodePath = getHelper().getApi().getNodePath(megaNode);
                extrasHolder.path = nodePath;
                extrasHolder.isFolder = megaNode.isFolder();
                extrasHolder.size = megaNode.getSize();
                extrasHolder.modifiedTime = megaNode.getModificationTime();
                megaNode.getCreationTime();
                extrasHolder.putExtra("netType", "mega");
                // Entries are keyed by name, so a later child with the same name replaces the
                // earlier one.
                map.put(megaNode.getName(), extrasHolder);
            }
        }
        return map;
    }

    @Override
    public final void logout(String str) {
        getHelper().logout(str);
    }

    @Override
    public final boolean moveFile(String str, String str2, String str3, String str4) {
        MegaFileSystem$moveFile$1 megaFileSystem$moveFile$1 = new MegaFileSystem$moveFile$1(this, str3, str4, null);
        return ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$moveFile$1)).booleanValue();
    }

    @Override
    public final long getLeftSpaceSize(String str, String str2, String str3) {
        MegaFileSystem$getLeftSpaceSize$1 megaFileSystem$getLeftSpaceSize$1 = new MegaFileSystem$getLeftSpaceSize$1(this, str, str2, null);
        // This coroutine runs only for its effect, and its result is ignored. The space query
        // below depends on it having finished first.
        CoroutineRunner.runBlockingDefault(megaFileSystem$getLeftSpaceSize$1);
        MegaFileSystem$getLeftSpaceSize$2 megaFileSystem$getLeftSpaceSize$2 = new MegaFileSystem$getLeftSpaceSize$2(this, null);
        return ((Number) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$getLeftSpaceSize$2)).longValue();
    }

    @Override
    public final InputStream getThumbnail(String serviceId, String userName, String path) throws FileNotFoundException {
        MegaFileSystem$getThumbnail$cachePath$1 megaFileSystem$getThumbnail$cachePath$1 = new MegaFileSystem$getThumbnail$cachePath$1(this, path, null);
        String str = (String) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$getThumbnail$cachePath$1);
        // An empty path returns null. Otherwise the stream opens the local file whose path the
        // coroutine returned.
        if (path.length() > 0) {
            return new FileInputStream(str);
        }
        return null;
    }

    @Override
    public final OutputStream openOutputStream(String serviceId, String userName, String path, long offset) {
        try {
            MegaDriveHelper helper = getHelper();
            // Writes go to a local file under cacheDir named after the parent path. The close
            // callback receives the stream, the helper, that local path and the remote path, so
            // the follow-up work happens when the stream is closed.
            String s = StringUtils2.concat(helper.cacheDir, "/", PathUtils.getParentPath(path));
            CachedFileOutputStream cachedOutputStream = new CachedFileOutputStream(s);
            cachedOutputStream.onClose = new CloseCallback(16, cachedOutputStream, helper, s, path);
            return cachedOutputStream;
        } catch (Throwable throwable) {
            // The throwable is rethrown unchanged, including checked exceptions that this
            // signature does not declare.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final InputStream openInputStream(String serviceId, String userName, String path, long offset) {
        MegaDriveHelper helper = getHelper();
        Defaults dq = new Defaults();
        ExtrasHolder f = helper.getFileInfo(path, false);
        // Streams the bytes left after offset. For a 1000-byte file at offset 200, 800 bytes are
        // requested. If no file info is found, 0 is requested.
        long size = (f != null) ? f.size - offset : 0;
        MegaNode node = helper.getApi().getNodeByPath(path);
        helper.getApi().startStreaming(node, offset, size, new VariantHolder(dq, 16, helper, false));
        // Returned right away. The SDK streaming listener fills it asynchronously.
        return dq;
    }

    @Override
    public final void removeServer(String serviceId, String userName) {
        // Only the service id reaches the coroutine.
        MegaFileSystem$delServer$1 megaFileSystem$delServer$1 = new MegaFileSystem$delServer$1(this, serviceId, null);
        CoroutineRunner.runBlockingDefault(megaFileSystem$delServer$1);
    }

    @Override
    public final boolean createFile(String serviceId, String userName, String path, boolean isFolder) {
        // The path is split into its parent folder and its last name. Folders and files are
        // created by separate coroutines.
        String folder = PathUtils.getParentPath(path);
        String folderName = PathUtils.getFileName(path);
        if (isFolder) {
            MegaFileSystem$createFile$1 megaFileSystem$createFile$1 = new MegaFileSystem$createFile$1(this, folder, folderName, null);
            return ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$createFile$1)).booleanValue();
        }
        MegaFileSystem$createFile$2 megaFileSystem$createFile$2 = new MegaFileSystem$createFile$2(this, folder, folderName, null);
        return ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$createFile$2)).booleanValue();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
