// Stand-in for the office document engine's loader (com.zalratec.office, a renderer that is not served):
// it keeps the viewer's state, and opening a document reports that no engine can render it.
package com.zalratec.office.officereader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.zalratec.office.system.IFind;

public class OfficeLoader {
    private LoaderListener listener;
    private final String tempDir;
    private Activity activity;
    private boolean slideShow;
    private int slideIndex;
    /** The document view; the stand-in renders none. */
    public View view;
    public byte applicationType;

    public OfficeLoader(LoaderListener listener, String tempDir) {
        this.listener = listener;
        this.tempDir = tempDir;
    }

    public void setLoaderListener(LoaderListener listener) {
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public View getView() {
        return this.view;
    }

    /** Opening a document: without the engine the listener is told it failed. */
    public void openFile(String path) {
        LoaderListener target = this.listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onOpenFailed(new UnsupportedOperationException("No office engine for " + path)));
        }
    }

    public boolean isSlideShow() {
        return this.slideShow;
    }

    public void slideShow(boolean on, int slideIndex) {
        this.slideShow = on;
        this.slideIndex = slideIndex;
    }

    /** The search of the open document; none while nothing is open. */
    public IFind getFind() {
        return null;
    }

    public void searchBack() {
    }

    public void cancelFind() {
    }

    public void addActionEvent(int actionId, Object value) {
    }

    public void dispose() {
        this.listener = null;
        this.activity = null;
        this.view = null;
    }
}
