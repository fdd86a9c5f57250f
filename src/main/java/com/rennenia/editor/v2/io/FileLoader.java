package com.rennenia.editor.v2.io;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import app.core.EditorTab;

/**
 * Saves an editor tab's text: writes it to the work file in the page's encoding, then tells the
 * callback (which copies the work file to its place and tells the listener).
 */
public class FileLoader {
    public interface Callback {
        void onSaved(FileLoader loader, boolean saved, Exception error);
    }

    public final Context context;
    public final File file;
    public final File workFile;
    public final PageInfo pageInfo;
    public final String path;
    public Callback callback;
    public EditorTab tab;

    public FileLoader(Context context, File file, File workFile, PageInfo pageInfo, String path) {
        this.context = context;
        this.file = file;
        this.workFile = workFile;
        this.pageInfo = pageInfo;
        this.path = path;
    }

    /** The text the edit area returned (null when it gave none: nothing is written). */
    public void onText(String text) {
        if (text == null) {
            if (callback != null) {
                callback.onSaved(this, false, null);
            }
            return;
        }
        String encoding = pageInfo != null && pageInfo.encoding != null ? pageInfo.encoding : "UTF-8";
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(workFile), Charset.forName(encoding))) {
            writer.write(text);
        } catch (Exception e) {
            if (callback != null) {
                callback.onSaved(this, false, e);
            }
            return;
        }
        if (callback != null) {
            callback.onSaved(this, true, null);
        }
    }
}
