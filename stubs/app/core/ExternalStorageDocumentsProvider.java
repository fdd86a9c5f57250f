// Stand-in for the system's external storage documents provider (authority com.android.externalstorage.documents,
// a host of the device that is not rebuilt): serves this machine's files of the storage volumes as documents
// "<volume>:<relative path>" ("primary" is the primary storage). Only a test registers it.
package app.core;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

public final class ExternalStorageDocumentsProvider extends DocumentsProvider {
    private static final String[] DOCUMENT_COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE, Document.COLUMN_FLAGS};

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The volume's directory: "primary" or a volume's uuid. */
    private File volume(String id) throws FileNotFoundException {
        if ("primary".equals(id)) {
            return Environment.getExternalStorageDirectory();
        }
        for (StorageVolume volume : getContext().getSystemService(StorageManager.class).getStorageVolumes()) {
            if (id.equals(volume.getUuid())) {
                return volume.getDirectory();
            }
        }
        throw new FileNotFoundException("No volume " + id);
    }

    private File file(String documentId) throws FileNotFoundException {
        int colon = documentId.indexOf(':');
        String relative = documentId.substring(colon + 1);
        return relative.isEmpty() ? volume(documentId.substring(0, colon)) : new File(volume(documentId.substring(0, colon)), relative);
    }

    private void addRow(MatrixCursor cursor, String documentId, File file) {
        String mime = Document.MIME_TYPE_DIR;
        if (!file.isDirectory()) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            mime = mime != null ? mime : "application/octet-stream";
        }
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId).add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, mime).add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
                .add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_FLAGS, file.canWrite() ? Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE : 0);
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{Root.COLUMN_ROOT_ID, Root.COLUMN_DOCUMENT_ID, Root.COLUMN_TITLE});
        cursor.newRow().add(Root.COLUMN_ROOT_ID, "primary").add(Root.COLUMN_DOCUMENT_ID, "primary:").add(Root.COLUMN_TITLE, "Internal storage");
        return cursor;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        addRow(cursor, documentId, file(documentId));
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) throws FileNotFoundException {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        File[] children = file(parentDocumentId).listFiles();
        if (children == null) {
            throw new FileNotFoundException("Not a folder: " + parentDocumentId);
        }
        String prefix = parentDocumentId.endsWith(":") || parentDocumentId.endsWith("/") ? parentDocumentId : parentDocumentId + "/";
        for (File child : children) {
            addRow(cursor, prefix + child.getName(), child);
        }
        return cursor;
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        try {
            return (file(documentId).getCanonicalPath() + "/").startsWith(file(parentDocumentId).getCanonicalPath() + "/");
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
    }
}
