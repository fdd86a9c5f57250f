/*
 * Wraps a Storage Access Framework document as a file entry. The constructor derives a path from
 * the parent path and display name, copies the modified time and size, and tags pinned paths. For
 * directories it can also count visible children by querying a children URI. exists runs a similar
 * children query and looks for a row that matches the document's name and MIME type.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;

import java.io.File;

public final class SafDirectoryEntry extends FileEntry {

    public final DocumentInfo documentInfo;


// 构造函数


    public SafDirectoryEntry(final String parentPath,
                      DocumentInfo documentInfo, boolean showChildCount) {
        // A slash is added only when it is missing: parent "/storage/emulated/0" with name "Docs"
        // gives "/storage/emulated/0/Docs", and a null display name leaves the parent path with a
        // trailing slash.
        super(null, new File((!parentPath.endsWith("/") ? parentPath + "/" : parentPath) + (documentInfo.displayName == null ? "" : documentInfo.displayName)), false, -1L);
        this.documentInfo = documentInfo;
        setName(documentInfo.displayName);
        this.lastModified = documentInfo.modifiedTime;
        size = documentInfo.size;
        int i = 0;
        if (FileSystem.getInstance().isPinned(this.path)) {
            putExtra(true, "path_pin");
        }
        if ("vnd.android.document/directory".equals(documentInfo.mimeType)) {
            type = FileAttributes.DIRECTORY;
            // Counting runs only for directories that have no child_count stored yet, and only
            // when the caller asks for it.
            if (this.getExtra("child_count") == null && showChildCount) {
                Uri uri;
                // The children URI is built directly when SafUriHelper.canBuildUri accepts the
                // path and isMediaRwPath does not hold; otherwise the path is turned into a
                // document URI and a children segment is appended.
                if (SafUriHelper.canBuildUri(this.path) && !StorageUtils.isMediaRwPath(this.path)) {
                    uri = SafUriHelper.buildUri(this.path, true);
                } else {
                    uri = Uri.parse(StorageUtils.toDocumentUri(this.path)).buildUpon().appendPath("children").build();
                }

                // 统计子项数量，未显示隐藏文件时跳过以 "." 开头的文件
                try (Cursor cursor = ContentQueries.query(uri, new String[]{
                        DocumentsContract.Document.COLUMN_DISPLAY_NAME
                })) {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            try {
                                String filename = cursor.getString(cursor.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
                                // When hidden files are not shown, a name such as ".nomedia" is
                                // not counted; a row whose read throws is skipped.
                                if (AceSettingActivity.isHiddenFilesShown() || !filename.startsWith(".")) {
                                    i++;
                                }
                            } catch (Exception e2) {
                                continue;
                            }
                        }
                    }
                }

                // The count is stored even when it is zero, including when the query returned no
                // cursor.
                if (i >= 0) {
                    putExtra(i, "child_count");
                }
            }
        } else {
            type = FileAttributes.FILE;
        }
    }


    public boolean canRead() {
        return true;
    }

    public boolean canWrite() {
        return true;
    }

    public boolean canDelete() {
        return true;
    }

/**************************************
 * 在 uri 的子项中查找名称和类型都相同的文档
 * @return 是否找到
 */
public boolean exists() {

    final DocumentInfo documentInfo = this.documentInfo;

    try (Cursor cursor = ContentQueries.query(documentInfo.uri.buildUpon().appendPath("children").build(), new String[]{

            DocumentsContract.Document.COLUMN_DISPLAY_NAME,

            DocumentsContract.Document.COLUMN_MIME_TYPE
    })) {

        // A null cursor, or no matching row, gives false; rows whose columns cannot be read are
        // skipped.
        if (cursor != null) {

            while (cursor.moveToNext()) {

                try {

                    int filename = cursor.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_DISPLAY_NAME);

                    final int mimeTypeIndex = cursor.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_MIME_TYPE);

                    final String name = cursor.getString(filename);

                    final String str = cursor.getString(mimeTypeIndex);

                    if (documentInfo.displayName.equals(name) && documentInfo.mimeType.equals(str)) {
                        return true;
                    }
                } catch (Exception e2) {

                }
            }
        }

        return false;
    }
}
}
