package app.core;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An installed app with the files it keeps (analyzer and app-folder lists, "appfolder://<package>/"):
 * files are its entries, children what a selection of it stands for.
 */
public class AppItem extends FileItem {
    public final ApplicationInfo appInfo;
    public final String packageName;
    public String title;
    public final List files = new ArrayList();
    public final List children = new ArrayList();
    public final List entries = files;

    public AppItem(ApplicationInfo appInfo, String title) {
        super("appfolder://" + appInfo.packageName + "/");
        this.appInfo = appInfo;
        this.packageName = appInfo.packageName;
        this.title = title;
    }

    public ApplicationInfo getApplicationInfo() {
        return appInfo;
    }

    @Override
    public String getName() {
        return title != null ? title : packageName;
    }

    /** The size of its files together. */
    @Override
    public long length() {
        long total = 0;
        for (Object file : files) {
            if (file instanceof FileItem) {
                total += Math.max(0, ((FileItem) file).length());
            }
        }
        return total;
    }

    @Override
    public FileAttributes getAttributes() {
        return FileAttributes.FOLDER;
    }

    @Override
    public FileItem getParentFile() {
        return null;
    }
}
