/*
 * Implements a network file system over the MEGA SDK, with every call going through one shared
 * MegaDriveHelper. Most operations wrap an action object in a Function2 lambda and block the
 * calling thread in CoroutineRunner until the coroutine returns a Boolean, String or Number. Call
 * order matters: helper must be assigned first, then login builds the SDK instance and session
 * cache on it, and only after that can addServer store a session. Path lookups such as
 * isDirectory, exists and getFileInfo call the SDK or helper directly instead of going through an
 * action.
 */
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
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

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
import app.core.StringHelpers;
import app.core.VariantHolder;

public final class MegaFileSystem implements NetFileSystem {
    /**
     * Assigned from outside before first use. Every method reaches the SDK through getHelper,
     * which throws while this is still null.
     */
    public MegaDriveHelper helper;

    @Override
    public final boolean isReadOnly() {
        // Returns false for every call, so callers treat this file system as writable.
        return false;
    }

    @Override
    public final boolean deleteFile(String str, String str2, String str3) {
        // Only the path (third argument) reaches the action; the service id and user name are
        // ignored. The call blocks until the coroutine finishes, and its Boolean is then unboxed.
        Function2 megaFileSystem$deleteFile$1 = (scope, c) -> new DeleteFileAction(this, str3).invoke((Continuation) c);
        return ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$deleteFile$1)).booleanValue();
    }

    @Override
    public final ExtrasHolder getFileInfo(String str, String str2, String str3, boolean z) {
        // Delegates directly without a coroutine, passing the path and the flag through unchanged.
        return getHelper().getFileInfo(str3, z);
    }

    /**
     * Returns the helper or throws UninitializedPropertyAccessException naming the field. The
     * throw null after that call is never reached, because the intrinsic always throws.
     */
    public final MegaDriveHelper getHelper() {
        MegaDriveHelper megaDriveHelper = this.helper;
        if (megaDriveHelper != null) {
            return megaDriveHelper;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("helper");
        throw null;
    }

    @Override
    public final String getDisplayName(String str) {
        throw new NotImplementedError();
    }

    @Override
    public final String createShare(String str, String str2, String str3) {
        // Returns whatever String the share action produces. The cast allows that value to be
        // null.
        Function2 megaFileSystem$createShare$1 = (scope, c) -> new CreateShareAction(this, str3).invoke((Continuation) c);
        return (String) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$createShare$1);
    }

    @Override
    public final boolean addServer(String str, String str2) {
        // Runs the login action with both arguments first. The session is saved only when that
        // action reports success; on failure false is returned and nothing is stored.
        Function2 megaFileSystem$addServer$success$1 = (scope, c) -> new AddServerSuccess(this, str, str2).invoke((Continuation) c);
        boolean booleanValue = ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$addServer$success$1)).booleanValue();
        if (booleanValue) {
            MegaDriveHelper helper = getHelper();
            MultiTypeHelper multiTypeHelper = helper.sessionCache;
            // sessionCache is created by login, so calling addServer before login fails here in
            // the same way an unset helper does.
            if (multiTypeHelper == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sessionCache");
                throw null;
            }
            // dumpSession serialises the SDK's current session into a string. It is stored under
            // the first argument, so a second addServer with the same key replaces the earlier
            // session.
            String s = helper.getMegaApi().dumpSession();
            HashMap hashMap = (HashMap) multiTypeHelper.first;
            // The put is made under the map's own lock, so it is serialised against any other code
            // that synchronises on the same map.
            synchronized (hashMap) {
                hashMap.put(str, s);
            }
            // Persists the whole cache only after the put has completed.
            multiTypeHelper.saveSession();
            return booleanValue;
        }
        return booleanValue;
    }

    @Override
    public final boolean renameFile(String str, String str2, String str3, String str4) {
        Function2 megaFileSystem$renameFile$1 = (scope, c) -> new RenameFileAction(this, str3, str4).invoke((Continuation) c);
        return ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$renameFile$1)).booleanValue();
    }

    @Override
    public final void login(String str, String str2) {
        // Each call replaces the SDK instance and the session cache. The first parameter goes to
        // the SDK constructor, and the session cache is built from the second.
        getHelper().megaApi = new MegaApiAndroid("", "", str);
        getHelper().sessionCache = new MultiTypeHelper(str2);
    }

    @Override
    public final boolean isDirectory(String str, String str2, String str3) throws DriveException {
        // Synchronous lookup. A missing node raises DriveException instead of returning false.
        nz.mega.sdk.MegaNode nodeByPath = getHelper().getMegaApi().getNodeByPath(str3);
        if (nodeByPath != null) {
            return nodeByPath.isFolder();
        }
        throw new DriveException("file not found", DriveException.ERROR.ERR_OPERATION_NOT_SUPPORT);
    }

    @Override
    public final boolean removeShare(String str, String str2, String str3) {
        Function2 megaFileSystem$removeShare$1 = (scope, c) -> new RemoveShareAction(this, str3).invoke((Continuation) c);
        return ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$removeShare$1)).booleanValue();
    }

    @Override
    public final boolean copyFile(String str, String str2, String str3, String str4) {
        // The third and fourth arguments go to the action; the first two are ignored.
        Function2 megaFileSystem$copyFile$1 = (scope, c) -> new CopyFileAction(this, str3, str4).invoke((Continuation) c);
        return ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$copyFile$1)).booleanValue();
    }

    @Override
    public final boolean exists(String serviceId, String userName, String path, boolean isFolder) {
        MegaDriveHelper helper = getHelper();
        // When the SDK reports no account email, helper.exits is run to completion before the
        // lookup. The isFolder flag is never consulted.
        if (helper.getMegaApi().getMyEmail() == null) {
            Function2 megaDriveHelper$exits$1 = (scope, c) -> helper.exits((Continuation) c);
            CoroutineRunner.runBlockingDefault(megaDriveHelper$exits$1);
        }
        return helper.getMegaApi().getNodeByPath(path) != null;
    }

    @Override
    public final String getHomePath() {
        throw new NotImplementedError();
    }

    @Override
    public final Map listFiles(String serviceId, String userName, String path,
                               MixedHelper mixedHelper, TypeValueMap extras) {
        // LinkedHashMap keeps children in the order the SDK returns them. If either step below
        // fails, the map is returned empty.
        Map map = new LinkedHashMap();
        Function2 megaFileSystem$listFiles$success$1 = (scope, c) -> new ListFilesSuccessAction(this, serviceId, userName).invoke((Continuation) c);
        // Both blocking steps must succeed, in order: the first receives the service id and user
        // name, and the second takes none. Because of the short-circuit &&, the second step never
        // runs when the first returns false.
        if (((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$listFiles$success$1)).booleanValue() && ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) (scope, c) -> new ListFilesFetchSuccessAction(this).invoke((Continuation) c))).booleanValue()) {
            Iterable<MegaNode> children = getHelper().getMegaApi().getChildren(getHelper().getMegaApi().getNodeByPath(path));
            for (MegaNode megaNode : children) {
                ExtrasHolder extrasHolder = new ExtrasHolder();
                extrasHolder.name = megaNode.getName();
                String nodePath = getHelper().getMegaApi().getNodePath(megaNode);
                extrasHolder.path = nodePath;
                extrasHolder.isDirectory = megaNode.isFolder();
                extrasHolder.size = megaNode.getSize();
                // The SDK time is scaled by 1000, so a value of 1,700 becomes 1,700,000 in
                // lastModified.
                extrasHolder.lastModified = megaNode.getModificationTime() * 1000L;
                megaNode.getCreationTime();
                extrasHolder.putExtra("netType", "mega");
                // Entries are keyed by name, so when two children share a name, only the later one
                // survives.
                map.put(megaNode.getName(), extrasHolder);
            }
        }
        return map;
    }

    @Override
    public final void logout(String str) {
        // Delegates entirely to the helper with the given string.
        getHelper().logout(str);
    }

    @Override
    public final boolean moveFile(String str, String str2, String str3, String str4) {
        Function2 megaFileSystem$moveFile$1 = (scope, c) -> new MoveFileAction(this, str3, str4).invoke((Continuation) c);
        return ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$moveFile$1)).booleanValue();
    }

    @Override
    public final long getLeftSpaceSize(String str, String str2, String str3) {
        // The login step's result is discarded, so the space query runs even when login fails. The
        // Number it yields is then converted to long.
        Function2 megaFileSystem$getLeftSpaceSize$1 = (scope, c) -> new GetLeftSpaceSizeLoginAction(this, str, str2).invoke((Continuation) c);
        CoroutineRunner.runBlockingDefault(megaFileSystem$getLeftSpaceSize$1);
        Function2 megaFileSystem$getLeftSpaceSize$2 = (scope, c) -> new GetLeftSpaceSizeAction(this).invoke((Continuation) c);
        return ((Number) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$getLeftSpaceSize$2)).longValue();
    }

    @Override
    public final InputStream getThumbnail(String serviceId, String userName, String path) throws FileNotFoundException {
        Function2 megaFileSystem$getThumbnail$cachePath$1 = (scope, c) -> new GetThumbnailCachePathAction(this, path).invoke((Continuation) c);
        // Blocks until the action yields a local path string for the given remote path.
        String str = (String) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$getThumbnail$cachePath$1);
        // A null or empty cache path returns null. Otherwise the stream opens the local file whose
        // path the coroutine returned.
        if (str != null && str.length() > 0) {
            return new FileInputStream(str);
        }
        return null;
    }

    @Override
    public final OutputStream openOutputStream(String serviceId, String userName, String path, long offset) {
        try {
            MegaDriveHelper helper = getHelper();
            // Writes go to a local file inside the helper's MEGA directory, named by the last
            // segment of the remote path. For example, directory /x and path /docs/a.txt give
            // /x/a.txt. The offset is not used.
            String s = StringHelpers.concat(helper.getMegaDir(), "/", PathUtils.getFileName(path));
            CachedFileOutputStream cachedOutputStream = new CachedFileOutputStream(s);
            // The callback stored on the stream captures the stream, the helper, the local file
            // path and the remote path.
            cachedOutputStream.runnable = new CloseCallback(16, cachedOutputStream, helper, s, path);
            return cachedOutputStream;
        } catch (Throwable throwable) {
            // Any failure propagates as the original Throwable, checked or not. The throw keyword
            // is only there because sneakyThrow's declared return type is RuntimeException, even
            // though it never returns.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final InputStream openInputStream(String serviceId, String userName, String path, long offset) {
        MegaDriveHelper helper = getHelper();
        Defaults dq = new Defaults();
        ExtrasHolder f = helper.getFileInfo(path, false);
        // Requests the bytes from offset to the end. For example, a 1,000-byte file read from
        // offset 200 asks for 800 bytes; with no file info the size is 0.
        long size = (f != null) ? f.size - offset : 0;
        MegaNode node = helper.getMegaApi().getNodeByPath(path);
        // The same dq object is handed to the streaming listener and returned to the caller as the
        // InputStream.
        helper.getMegaApi().startStreaming(node, offset, size, new VariantHolder(dq, 16, helper, false));
        return dq;
    }

    @Override
    public final void removeServer(String serviceId, String userName) {
        // Only the service id reaches the action. runBlockingDefault discards any result.
        Function2 megaFileSystem$delServer$1 = (scope, c) -> new DelServerAction(this, serviceId).invoke((Continuation) c);
        CoroutineRunner.runBlockingDefault(megaFileSystem$delServer$1);
    }

    @Override
    public final boolean createFile(String serviceId, String userName, String path, boolean isFolder) {
        // The path is split into its parent and its last segment. Folders go to the create action;
        // anything else goes to the upload action with the same two values.
        String folder = PathUtils.getParentPath(path);
        String folderName = PathUtils.getFileName(path);
        if (isFolder) {
            Function2 megaFileSystem$createFile$1 = (scope, c) -> new CreateFileAction(this, folderName, folder).invoke((Continuation) c);
            return ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$createFile$1)).booleanValue();
        }
        Function2 megaFileSystem$createFile$2 = (scope, c) -> new CreateFileUploadAction(this, folderName, folder).invoke((Continuation) c);
        return ((Boolean) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, megaFileSystem$createFile$2)).booleanValue();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable escape. At the call site T is inferred as an
        // unchecked type, so no throws clause is needed.
        throw (T) thrown;
    }
}
