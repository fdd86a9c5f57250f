package app.core;

import android.content.Intent;
import android.net.Uri;

import com.vallenix.fileexplorer.feature.activity.AceContentSelectActivity;

import java.io.File;
import java.util.ArrayList;

/** kind 1: hands a content picker's selection to its callback, else back to the picker's caller. */
public final class ContentSelectRunnable implements Runnable {
    public final int kind;
    public final String path;
    public final AceContentSelectActivity activity;
    public final ArrayList files;
    public final ContentSelectCallback callback;

    public ContentSelectRunnable(int kind, String path, AceContentSelectActivity activity, ArrayList files, ContentSelectCallback callback) {
        this.kind = kind;
        this.path = path;
        this.activity = activity;
        this.files = files;
        this.callback = callback;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            if (callback != null) {
                callback.onContentSelected(path, files);
            } else {
                activity.deliverResult(new Intent().setData(Uri.fromFile(new File(path))), files);
            }
        });
    }
}
