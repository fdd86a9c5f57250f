package app.core;

import com.vallenix.fileexplorer.MainActivity;

/** Runs once the SMB server dialog has saved: kind 8 reloads the main window's list. */
public final class ServerDialogCallback implements Runnable {
    public final ServerEditDialog dialog;
    public final int kind;

    public ServerDialogCallback(ServerEditDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.dialog.activity instanceof MainActivity) {
            ((MainActivity) this.dialog.activity).refresh();
        }
    }
}
