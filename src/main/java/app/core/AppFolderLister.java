package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileprovider.error.FileProviderException;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the "appfolder://" root: one AppItem per installed app that owns folders under
 * Android/data, Android/media or Android/obb of a storage, its files being those folders.
 */
public final class AppFolderLister {
    private static final String[] AREAS = {"data", "media", "obb"};

    public List listFiles(FileEntry root, ItemFilter2 filter, TypeValueMap extras) throws FileProviderException {
        PackageManager packageManager = App.context.getPackageManager();
        ArrayList items = new ArrayList();
        for (Object value : AppIndex.getInstance().entries.values()) {
            ApplicationInfo info = (ApplicationInfo) value;
            AppItem item = null;
            for (Object storageRoot : PathUtils.getStorageRoots()) {
                for (String area : AREAS) {
                    File folder = new File((String) storageRoot, "Android/" + area + "/" + info.packageName);
                    if (folder.isDirectory()) {
                        if (item == null) {
                            item = new AppItem(info, String.valueOf(packageManager.getApplicationLabel(info)));
                        }
                        item.files.add(new AppFolderFile(folder));
                    }
                }
            }
            if (item != null && (filter == null || filter.accept(item))) {
                items.add(item);
            }
        }
        return items;
    }
}
