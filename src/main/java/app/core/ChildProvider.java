package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists appfolder://: one AppFolderGroup per installed app that has a folder of its own on the
 * shared storage (Android/media/<package> or Android/data/<package>).
 */
public final class ChildProvider {
    public List listChildren(DataBuffer parent, EntryFilter filter, TypeValueMap params) {
        ArrayList<DataBuffer> groups = new ArrayList<>();
        if (parent == null || !"appfolder://".equals(parent.path)) {
            return groups;
        }
        File root = Environment.getExternalStorageDirectory();
        PackageManager packageManager = App.context.getPackageManager();
        for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
            AppFolderGroup group = new AppFolderGroup(app.packageName);
            for (String base : new String[]{"Android/media/", "Android/data/"}) {
                File folder = new File(root, base + app.packageName);
                if (folder.isDirectory()) {
                    group.folders.add(new AppFolder(folder.getAbsolutePath()));
                }
            }
            if (!group.folders.isEmpty() && (filter == null || filter.accept(group))) {
                groups.add(group);
            }
        }
        return groups;
    }
}
