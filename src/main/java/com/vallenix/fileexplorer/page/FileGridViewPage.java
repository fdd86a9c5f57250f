package com.vallenix.fileexplorer.page;

import android.content.Context;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import app.core.ActivityResultSink;
import app.core.DataBuffer;
import app.core.FileComparator;
import app.core.FileEntry;
import app.core.TabListener;

/**
 * The file grid page under its other name: each folder it opens goes through browserTo, which a
 * page may hold back (a USB device asks for access first).
 */
public class FileGridViewPage extends ActivityResultSink {

    /** Told of the page's loads: the main window's page listener. */
    public interface GridViewPageListener extends TabListener {
    }

    public FileGridViewPage(Context context, FileComparator comparator, GridViewPageListener listener) {
        super(context, comparator, listener);
    }

    @Override
    public void openFolder(DataBuffer folder, TypeValueMap options) {
        browserTo((FileEntry) folder, options);
    }

    /** Opens the folder in the page. */
    protected void browserTo(FileEntry folder, TypeValueMap options) {
        super.openFolder(folder, options);
    }

    public Context getContext() {
        return (Context) context;
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }
}
