package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileprovider.impl.appfolder.cache.AppLabelCache;
import com.vallenix.fileprovider.error.FileProviderException;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the "appfolder://" root: one AppItem per installed app that owns folders under
 * Android/data, Android/media or Android/obb of a storage, its files being those folders
 * ("appfolder://<package>/"). The apps' labels come from the label cache (AppLabelCache), which
 * learns the ones it lacks from the package manager.
 */
public final class AppFolderLister extends MediaSource {
    private static final String[] AREAS = {"data", "media", "obb"};

    public AppFolderLister() {
        super(PathUtils.TYPE_APP_FOLDER);
    }

    @Override
    public List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras) {
        return list(dir.getPath(), filter);
    }

    @Override
    public List list(String path, Object filter) {
        String packageName = path.substring("appfolder://".length()).replace("/", "");
        try {
            List apps = listFiles(null, null, null);
            for (Object app : apps) {
                if (((AppItem) app).packageName.equals(packageName)) {
                    return ((AppItem) app).files;
                }
            }
            return packageName.isEmpty() ? apps : new ArrayList();
        } catch (FileProviderException e) {
            return null;
        }
    }

    public List listFiles(FileEntry root, EntryFilter filter, TypeValueMap extras) throws FileProviderException {
        PackageManager packageManager = App.context.getPackageManager();
        ArrayList items = new ArrayList();
        AppLabelCache labels = AppLabelCache.Companion.getInstance(App.context);
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            AppItem item = null;
            for (Object storageRoot : PathUtils.getStorageRoots()) {
                for (String area : AREAS) {
                    File folder = new File((String) storageRoot, "Android/" + area + "/" + info.packageName);
                    if (folder.isDirectory()) {
                        if (item == null) {
                            String label = labels.getLabelBlocking(info.packageName);
                            if (label == null) {
                                label = String.valueOf(packageManager.getApplicationLabel(info));
                                labels.putLabel(info.packageName, label);
                            }
                            item = new AppItem(info, label);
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
