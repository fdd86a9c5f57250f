/*
 * Builds a file entry for a path that always reports itself readable and listable, never writable
 * and never a symlink. The constructor marks restricted paths inaccessible when the shell helper
 * cannot reach them and tags pinned paths. When the caller allows it, it counts visible children
 * through a content query and caches the number in the "child_count" attribute.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;

import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.vallenix.fileprovider.impl.local.adbshell.AdbShellHelper;

import java.io.File;

public final class FileEntry3 extends FileEntry {

    public FileEntry3(String path, boolean canListCount) {
        super(null, new File(path), false, -1L);

        localPath = path;

        accessState = AccessState.ACCESSIBLE;

        if (PathUtils.isRestrictedPath(path)) {
            if (!AdbShellHelper.canAccess(path)) {
                accessState = AccessState.INACCESSIBLE;
            }
        }

        //判断是否固定(置顶)
        if (FileSystem.getInstance().isPinned(path)) {
            putAttribute(Boolean.TRUE, "path_pin");
        }

        // Counting runs only when no count is cached yet and the caller allows it; each run issues
        // a full query over the children.
        if (getAttribute("child_count") == null && canListCount) {
            // 查询子文件列表，缓存文件数
            int childCount = 0;
            Uri uri;
            // Paths the SAF helper can express use its URI; other paths become a document URI with
            // a "children" segment appended.
            if (SafUriHelper.canBuildUri(path)) {
                uri = SafUriHelper.buildUri(path, true);
            } else {
                uri = Uri.parse(StorageUtils.toDocumentUri(path)).buildUpon().appendPath("children").build();
            }

            Cursor c = ContentQueries.query(uri, new String[]{"_display_name"});
            if (null != c) {
                while (c.moveToNext()) {
                    // A row whose name cannot be read is skipped without stopping the count.
                    try {
                        String childName = c.getString(c.getColumnIndexOrThrow("_display_name"));
                        // With hidden files not shown, children a, .b and c give a count of 2.
                        if (AceSettingActivity.isHiddenFilesShown() || !childName.startsWith(".")) {
                            //过滤掉隐藏文件
                            childCount++;
                        }
                    } catch (Exception ignore) {
                    }
                }
                c.close();
            }
            // childCount starts at 0 and only grows, so a count is always stored, 0 when the query
            // returns null.
            if (childCount >= 0) {
                putAttribute(childCount, "child_count");
            }
        }
    }

    @Override
    public final boolean canRead() {
        return true;
    }

    @Override
    public final boolean canWrite() {
        return false;
    }

    @Override
    public final boolean canList() {
        return true;
    }

    @Override
    public final boolean isSymlink() {
        return false;
    }
}
