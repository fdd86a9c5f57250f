package app.core;

import com.vallenix.fileprovider.impl.netfs.mega.CachedFileOutputStream;
import com.vallenix.fileprovider.impl.netfs.mega.MegaDriveHelper;

import java.io.File;

import nz.mega.sdk.MegaApiJava;
import nz.mega.sdk.MegaCancelToken;
import nz.mega.sdk.MegaError;
import nz.mega.sdk.MegaTransfer;
import nz.mega.sdk.MegaTransferListenerInterface;

/**
 * What closing a MEGA upload stream does (kind 16): the local file it wrote is uploaded into the
 * remote path's folder under the path's name, and the stream is told once the transfer ends.
 */
public final class CloseCallback implements Runnable, MegaTransferListenerInterface {
    public final int kind;
    public final CachedFileOutputStream stream;
    public final MegaDriveHelper helper;
    public final String localPath;
    public final String remotePath;
    /** Whether the drive took the file. */
    public volatile boolean succeeded;

    public CloseCallback(int kind, CachedFileOutputStream stream, MegaDriveHelper helper, String localPath, String remotePath) {
        this.kind = kind;
        this.stream = stream;
        this.helper = helper;
        this.localPath = localPath;
        this.remotePath = remotePath;
    }

    @Override
    public void run() {
        File file = new File(localPath);
        MegaCancelToken token = MegaCancelToken.createInstance();
        stream.cancelToken = token;
        helper.megaApi.startUpload(localPath, helper.megaApi.getNodeByPath(PathUtils.getParentPath(remotePath)), PathUtils.getFileName(remotePath),
                file.lastModified() / 1000, null, true, true, token, this);
    }

    @Override
    public void onTransferStart(MegaApiJava api, MegaTransfer transfer) {
    }

    @Override
    public void onTransferFinish(MegaApiJava api, MegaTransfer transfer, MegaError error) {
        succeeded = error.getErrorCode() == MegaError.API_OK;
        new File(localPath).delete();
        stream.finished = true;
    }

    @Override
    public void onTransferUpdate(MegaApiJava api, MegaTransfer transfer) {
    }

    @Override
    public void onTransferTemporaryError(MegaApiJava api, MegaTransfer transfer, MegaError error) {
    }

    @Override
    public boolean onTransferData(MegaApiJava api, MegaTransfer transfer, byte[] buffer) {
        return true;
    }

    @Override
    public void onFolderTransferUpdate(MegaApiJava api, MegaTransfer transfer, int stage, long folderCount, long createdFolderCount,
                                       long fileCount, String currentFolder, String currentFileLeafName) {
    }
}
