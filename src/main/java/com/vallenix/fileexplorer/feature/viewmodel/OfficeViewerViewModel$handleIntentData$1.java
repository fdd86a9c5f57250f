package com.vallenix.fileexplorer.feature.viewmodel;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.zalratec.office.officereader.OfficeLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.AppDirs;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of handleIntentData's coroutine: the document (a file uri's path, or a content uri copied into the
// viewer's folder, named after the intent's MIME type when its name has no extension) is handed to the loader, and
// the state values are posted
public final class OfficeViewerViewModel$handleIntentData$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OfficeViewerViewModel viewModel;
    public final Application app;
    public final Uri uri;
    public final String type;

    public OfficeViewerViewModel$handleIntentData$1(OfficeViewerViewModel viewModel, Application app, Uri uri, String type, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.app = app;
        this.uri = uri;
        this.type = type;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.progress.postValue(true);
        String localPath = uri != null && "file".equals(uri.getScheme()) ? uri.getPath() : null;
        String name = localPath != null ? new File(localPath).getName() : null;
        try {
            if (localPath == null && uri != null) {
                name = displayName();
                String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                if (extension != null && name.indexOf('.') < 0) {
                    name = name + "." + extension;
                }
                File copy = new File(AppDirs.officeViewerDir, name);
                copy.getParentFile().mkdirs();
                try (InputStream in = app.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[65536];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                localPath = copy.getPath();
            }
            viewModel.fileName = name;
            viewModel.result.postValue(name);
            OfficeLoader loader = viewModel.officeLoader;
            if (loader != null && localPath != null) {
                String file = localPath;
                android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
                main.post(() -> loader.openFile(file));
            }
            viewModel.initialized.postValue(true);
        } catch (Exception e) {
            viewModel.initialized.postValue(false);
        } finally {
            viewModel.progress.postValue(false);
            viewModel.handlingIntent.postValue(false);
        }
        return Unit.INSTANCE;
    }

    // The name the provider gives the document, else the uri's last segment
    private String displayName() {
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        String last = uri.getLastPathSegment();
        return last == null ? "document" : new File(last).getName();
    }
}
