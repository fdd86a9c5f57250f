package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

/** The page of apps and APK files (app://, apk://): a file list whose selection searches as "apk". */
public class AppsPage extends ActivityResultSink {

    public AppsPage(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
    }

    /** An installed app opens its details screen; other entries open as in any list. */
    @Override
    public void open(DataBuffer item, TypeValueMap extras) {
        if (item instanceof SmbDirectoryItem && ((SmbDirectoryItem) item).appInfo != null) {
            Context context = (Context) this.context;
            context.startActivity(new android.content.Intent(context, com.vallenix.fileexplorer.feature.activity.AceAppDetailActivity.class)
                    .setData(android.net.Uri.parse("package:" + ((SmbDirectoryItem) item).packageName)));
            return;
        }
        super.open(item, extras);
    }

        /** A package was installed or removed (MainActivity.reloadApps): the apps are listed again. */
    @Override
    public void reload() {
        refreshList(true);
    }
}
