// Stand-in for the MEGA SDK's transfer listener (nz.mega.sdk, native, not on Maven).
package nz.mega.sdk;

public interface MegaTransferListenerInterface {
    void onTransferStart(MegaApiJava api, MegaTransfer transfer);

    void onTransferFinish(MegaApiJava api, MegaTransfer transfer, MegaError error);

    void onTransferUpdate(MegaApiJava api, MegaTransfer transfer);

    void onTransferTemporaryError(MegaApiJava api, MegaTransfer transfer, MegaError error);

    boolean onTransferData(MegaApiJava api, MegaTransfer transfer, byte[] buffer);

    void onFolderTransferUpdate(MegaApiJava api, MegaTransfer transfer, int stage, long folderCount,
            long createdFolderCount, long fileCount, String currentFolder, String currentFileLeafName);
}
