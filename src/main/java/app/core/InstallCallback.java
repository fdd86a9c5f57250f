package app.core;

import com.vallenix.fileexplorer.MainActivity;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * OK of the selection menu's install confirmation (kind 16): installs the selected packages, the
 * installable ones one by one and the rest (split APK sets) together.
 */
public final class InstallCallback implements Function1 {
    public final int kind;
    public final SelectionMenuListener listener;
    public final List items;

    public InstallCallback(int kind, SelectionMenuListener listener, List items) {
        this.kind = kind;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public Object invoke(Object dialog) {
        MainActivity activity = this.listener.fragment.activity;
        ArrayList paths = new ArrayList();
        for (Object item : this.items) {
            FileItem fileItem = (FileItem) item;
            if (PathUtils.isInstallable(fileItem.getPath())) {
                activity.installPackage(fileItem.getPath(), fileItem.getFilePath());
            } else {
                paths.add(fileItem.getFilePath());
            }
        }
        if (!paths.isEmpty()) {
            FileActions.installApks(activity, paths);
        }
        activity.exitSelectionMode();
        return Unit.INSTANCE;
    }
}
