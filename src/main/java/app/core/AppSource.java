package app.core;

import android.content.pm.ApplicationInfo;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps ("app://", the apps the user installed: "app://user"), each as its package
 * file with the package's name and ApplicationInfo (SmbDirectoryItem).
 */
public final class AppSource extends MediaSource {

    public AppSource() {
        super(PathUtils.TYPE_APP);
    }

    @Override
    public List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras) {
        return list(dir.getPath(), filter);
    }

    @Override
    public List list(String path, Object filter) {
        boolean userOnly = path.startsWith("app://user");
        List apps = new ArrayList();
        for (ApplicationInfo info : App.context.getPackageManager().getInstalledApplications(0)) {
            boolean system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
            if (info.sourceDir != null && !(userOnly && system)) {
                apps.add(new SmbDirectoryItem(info.sourceDir, FileAttributes.FILE, info.packageName, info));
            }
        }
        return apps;
    }
}
