package app.core;

import android.content.Context;

/** The page of apps and APK files (app://, apk://): a file list whose selection searches as "apk". */
public class AppsPage extends ActivityResultSink {

    public AppsPage(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
    }

    /** A package was installed or removed (MainActivity.reloadApps): the apps are listed again. */
    @Override
    public void reload() {
        refreshList(true);
    }
}
