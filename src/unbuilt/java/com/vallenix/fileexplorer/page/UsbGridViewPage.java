package com.vallenix.fileexplorer.page;

import android.content.Context;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import app.core.CoroutineRunner;
import app.core.FileComparator;
import app.core.FileItem;
import app.core.PageType;
import app.core.TabListener;

public final class UsbGridViewPage extends PageType {

    /**
     * Lets outside code run the inherited browseTo without going back into the override, which
     * would launch again.
     */
    public static final void callSuperBrowseTo(UsbGridViewPage page, FileItem files, TypeValueMap values) {
        page.superBrowseTo(files, values);
    }

    /**
     * Browsing happens only when the page's context is a MainActivity. In any other context the
     * call does nothing.
     */
    @Override
    public final void browseTo(FileItem files, TypeValueMap values) {
        Context ctx = (Context) this.context;
        MainActivity activity;
        if (ctx instanceof MainActivity) {
            activity = (MainActivity) ctx;
        } else {
            activity = null;
        }

        if (activity != null) {
            CoroutineRunner.launch(androidx.lifecycle.c.b(activity), null, null, new UsbGridViewPage$browserTo$1(this, files, values, null), 3);
        }
    }

    public UsbGridViewPage(Context context, FileComparator fileComparator, TabListener tabListener) {
        super(context, fileComparator, tabListener);
    }

    // Calls the inherited browseTo, bypassing this override
    private void superBrowseTo(FileItem files, TypeValueMap values) {
        super.browseTo(files, values);
    }
}
