package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vallenix.fileexplorer.App;

import java.io.File;

/**
 * An installed app in the app lists: its package file (sourceDir) with the package's name,
 * version and ApplicationInfo.
 */
public class SmbDirectoryItem extends FileItem {
    public final FileAttributes attributes;
    public final String packageName;
    public final ApplicationInfo appInfo;
    public final long size;

    public SmbDirectoryItem(String sourceDir, FileAttributes attributes, String packageName, ApplicationInfo appInfo) {
        super(sourceDir);
        this.attributes = attributes;
        this.packageName = packageName;
        this.appInfo = appInfo;
        this.size = sourceDir == null ? 0 : new File(sourceDir).length();
    }

    @Override
    public long length() {
        return size;
    }

    @Override
    public FileAttributes getAttributes() {
        return attributes;
    }

    @Override
    public FileItem getParentFile() {
        return null;
    }

    public String getPackageName() {
        return packageName;
    }

    public ApplicationInfo getApplicationInfo() {
        return appInfo;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    /** The app's label. */
    @Override
    public String getName() {
        PackageManager pm = App.instance.getPackageManager();
        CharSequence label = appInfo == null ? null : appInfo.loadLabel(pm);
        return label == null ? packageName : label.toString();
    }

    public String getVersionName() {
        try {
            PackageInfo info = App.instance.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
