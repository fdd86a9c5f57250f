// Stand-in for the office document engine's loader (com.zalratec.office, a renderer engine, not served). It keeps
// the listener/activity wiring the viewer relies on, but there is no renderer: opening a document reports
// OfficeMismatchTypeException to the listener (the viewer then shows "open failed" and closes).
package com.zalratec.office.officereader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zalratec.office.system.IFind;
import com.zalratec.office.system.OfficeMismatchTypeException;

public class OfficeLoader {

    private LoaderListener listener;

    private Activity activity;

    private final String tempDir;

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

    /** Opening a document: without a renderer every document type is unsupported. */
    public void openFile(String path) {
        LoaderListener target = this.listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                target.showProgressBar(false);
                target.onOpenFailed(new OfficeMismatchTypeException("no office renderer for " + path));
            });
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

    public void searchForward() {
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
