package app.core;

import java.util.List;

/** Told on the main thread when a FileTransfer has finished: the targets it wrote and whether every item made it. */
public interface TransferCallback {
    void onTransferFinished(List<String> targets, boolean complete);
}
