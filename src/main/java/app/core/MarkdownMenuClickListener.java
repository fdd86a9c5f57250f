/*
 * Handles one menu item of the markdown viewer, chosen by the action code given at construction.
 * The editor action takes its URI from the intent data, or else from the activity's query path.
 * The other three actions resolve the query path through FileSystem into a DataBuffer before
 * acting. When that path is null or no buffer is found, they silently do nothing.
 */
package app.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MenuItem;

import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.caldevia.file.manager.R;

import java.io.File;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

/**
 * action 0 opens the editor, 1 opens the file in the app the user picks, 2 shares it (the file
 * list's process), and any other value shows its properties dialog. Every branch returns true, so the click counts as handled even when nothing happens.
 */
public final class MarkdownMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final MarkdownViewerActivity activity;

    public MarkdownMenuClickListener(MarkdownViewerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        switch (this.action) {
            case 0:
                int DEFAULT_FLAG = MarkdownViewerActivity.DEFAULT_FLAG;
                Uri dataUri = activity.getIntent().getData();
                if (dataUri == null) {
                    String path = activity.query;
                    if (path != null) {
                        dataUri = PathUtils.isUriPath(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
                    } else {
                        dataUri = null;
                    }
                }
                // When neither source gives a URI, a toast is shown and no activity is started.
                if (dataUri == null) {
                    ToastUtils.showToast(R.string.nm);
                } else {
                    Intent intent = new Intent("android.intent.action.EDIT");
                    intent.setClass(activity, NoteEditorActivity.class);
                    intent.setDataAndType(dataUri, "text/markdown");
                    String scheme = dataUri.getScheme();
                    if (Intrinsics.areEqual(scheme, "content")) {
                        // 只转交当前已持有的读写权限
                        int[] array = {Intent.FLAG_GRANT_READ_URI_PERMISSION, Intent.FLAG_GRANT_WRITE_URI_PERMISSION};
                        for (int i = 0; i < 2; i++) {
                            int i2 = array[i];
                            // Read and write are checked separately against this process's pid and
                            // uid. So a content URI held read-only passes on only the read grant.
                            if (activity.checkUriPermission(dataUri, android.os.Process.myPid(), android.os.Process.myUid(), i2) == PackageManager.PERMISSION_GRANTED) {
                                intent.addFlags(i2);
                            }
                        }
                    } else {
                        // Non-content URIs, such as file URIs, get both grant flags without any
                        // check.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    try {
                        activity.startActivity(intent);
                        // This flag is set only when startActivity returned without throwing.
                        activity.pendingIntentRefresh = true;
                    } catch (SecurityException e) {
                        // A SecurityException from the launch shows the same toast as a missing
                        // URI.
                        ToastUtils.showToast(R.string.nm);
                    }
                }
                return true;

            case 1:
                int DEFAULT_FLAG2 = MarkdownViewerActivity.DEFAULT_FLAG;
                String path2 = activity.query;
                if (path2 != null) {
                    // getFile is called with both flags true. A null result still returns true,
                    // with no action taken.
                    DataBuffer dataBuffer = FileSystem.getInstance().getFile(path2, true, true);
                    if (dataBuffer != null) {
                        FileActions.openItem(activity, dataBuffer, path2);
                    }
                }
                return true;

            case 2:
                int DEFAULT_FLAG3 = MarkdownViewerActivity.DEFAULT_FLAG;
                String path3 = activity.query;
                if (path3 != null) {
                    DataBuffer dataBuffer3 = FileSystem.getInstance().getFile(path3, true, true);
                    if (dataBuffer3 != null) {
                        FileOperations.process(activity, Collections.singletonList(dataBuffer3), false);
                    }
                }
                return true;

            default:
                int DEFAULT_FLAG4 = MarkdownViewerActivity.DEFAULT_FLAG;
                String path4 = activity.query;
                if (path4 != null) {
                    DataBuffer dataBuffer4 = FileSystem.getInstance().getFile(path4, true, true);
                    if (dataBuffer4 != null) {
                        DialogHolder dialogHolder = new DialogHolder(activity, dataBuffer4);
                        dialogHolder.show();
                    }
                }
                return true;
        }
    }
}
