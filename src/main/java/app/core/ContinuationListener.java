package app.core;

import kotlin.coroutines.Continuation;

import nz.mega.sdk.MegaApiJava;
import nz.mega.sdk.MegaError;
import nz.mega.sdk.MegaRequest;
import nz.mega.sdk.MegaRequestListenerInterface;
import nz.mega.sdk.MegaTransfer;
import nz.mega.sdk.MegaTransferListenerInterface;

/**
 * Resumes a suspended MEGA call when its request or transfer finishes, with what the kind asks
 * for: whether it succeeded (0 a folder made or a node copied, 1 a node moved or renamed, 3 a node
 * removed, 4 an upload or an export turned off), the exported link (22), the saved file (26) or
 * the account's free bytes (2); a failed request gives null for a value.
 */
public final class ContinuationListener implements MegaRequestListenerInterface, MegaTransferListenerInterface {
    public final Continuation continuation;
    public final int kind;

    public ContinuationListener(Continuation continuation, int kind) {
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void onRequestStart(MegaApiJava api, MegaRequest request) {
    }

    @Override
    public void onRequestUpdate(MegaApiJava api, MegaRequest request) {
    }

    @Override
    public void onRequestTemporaryError(MegaApiJava api, MegaRequest request, MegaError error) {
    }

    @Override
    public void onRequestFinish(MegaApiJava api, MegaRequest request, MegaError error) {
        boolean ok = error.getErrorCode() == MegaError.API_OK;
        switch (kind) {
            case 22:
                continuation.resumeWith(ok ? request.getLink() : null);
                return;
            case 26:
                continuation.resumeWith(ok ? request.getFile() : null);
                return;
            case 2:
                continuation.resumeWith(ok ? request.getMegaAccountDetails().getStorageMax() - request.getMegaAccountDetails().getStorageUsed() : -1L);
                return;
            default:
                continuation.resumeWith(ok);
        }
    }

    @Override
    public void onTransferStart(MegaApiJava api, MegaTransfer transfer) {
    }

    @Override
    public void onTransferFinish(MegaApiJava api, MegaTransfer transfer, MegaError error) {
        continuation.resumeWith(error.getErrorCode() == MegaError.API_OK);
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
