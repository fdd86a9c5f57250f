package app.core;

import com.caldevia.file.manager.R;

import java.io.File;

/**
 * Takes the text typed in a name dialog (MediaClockRenderer.showRetryDialog hands it on as an
 * InputCallback); kind 19 makes a folder of that name in the picker panel's folder and opens it.
 */
public final class ListenerDispatcher implements InputCallback {
    private final Object owner;
    private final int kind;

    public ListenerDispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean addAudioItem(String name) {
        if (kind != 19) {
            return false;
        }
        PathDialogController controller = (PathDialogController) owner;
        controller.selectedName = name;
        File folder = new File(controller.panel.path, name);
        if (!folder.mkdirs() && !folder.isDirectory()) {
            ToastUtils.showMessage(R.string.p0);
            return false;
        }
        controller.panel.open(folder.getPath());
        return true;
    }
}
