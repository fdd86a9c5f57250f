package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Storage-access grants (document trees) of the app, and the prompt that asks for one before an
 * action on a path that needs it: a removable volume, or Android/data and Android/obb. The
 * action runs at once when the path needs no grant or has one, else once the user grants it.
 */
public final class InputDialogs {
    private static final ArrayList<UriPermissionEntry> persisted = new ArrayList<>();
    private static boolean loaded;

    /** Reads the app's persisted tree grants again. */
    public static synchronized void update() {
        persisted.clear();
        for (UriPermission permission : App.context.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = permission.getUri();
            if (!permission.isWritePermission() || !DocumentsContract.isTreeUri(uri)) {
                continue;
            }
            String documentId = DocumentsContract.getTreeDocumentId(uri);
            int colon = documentId.indexOf(':');
            persisted.add(new UriPermissionEntry(colon < 0 ? documentId : documentId.substring(0, colon),
                    colon < 0 ? "" : documentId.substring(colon + 1), uri));
        }
        loaded = true;
    }

    public static synchronized ArrayList getPersisted() {
        if (!loaded) {
            update();
        }
        return new ArrayList<>(persisted);
    }

    /** The path in grant terms: its volume id, the folder below the volume root and that folder's tree uri. */
    public static UriPermissionEntry fromPath(String path) {
        StorageManager manager = (StorageManager) App.context.getSystemService(Context.STORAGE_SERVICE);
        StorageVolume volume = manager == null ? null : manager.getStorageVolume(new File(path));
        File root = volume == null || Build.VERSION.SDK_INT < 30 ? null : volume.getDirectory();
        if (root == null) {
            return null;
        }
        String volumeId = volume.isPrimary() ? "primary" : volume.getUuid();
        String relative = path.length() > root.getPath().length() ? path.substring(root.getPath().length() + 1) : "";
        if (relative.endsWith("/")) {
            relative = relative.substring(0, relative.length() - 1);
        }
        return new UriPermissionEntry(volumeId, relative,
                DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", volumeId + ":" + relative));
    }

    /** Runs action once path can be written: at once, or after the user grants its folder. */
    public static void showInput(Activity activity, String path, Runnable action, Object extra) {
        UriPermissionEntry entry = Build.VERSION.SDK_INT >= 30 && path != null ? fromPath(path) : null;
        boolean needsGrant = entry != null && (!"primary".equals(entry.volumeId)
                || entry.path.startsWith("Android/data") || entry.path.startsWith("Android/obb"));
        if (!needsGrant || StorageUtils.hasPersistedUriPermission(path) || !(activity instanceof BaseActivity)) {
            action.run();
            return;
        }
        BaseActivity host = (BaseActivity) activity;
        host.listenOnActivityResult(new ResultRequest(host, uri -> {
            if (uri != null) {
                activity.getContentResolver().takePersistableUriPermission(uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                update();
                action.run();
            }
        }, path, "", 0));
        host.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                .putExtra(DocumentsContract.EXTRA_INITIAL_URI, entry.uri), 4127);
    }

    public static void showInputDialog(Context context, String path, Runnable action) {
        if (context instanceof Activity) {
            showInput((Activity) context, path, action, null);
        } else {
            action.run();
        }
    }
}
