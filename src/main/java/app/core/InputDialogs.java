package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vallenix.fileexplorer.App;

import java.util.ArrayList;

/**
 * Storage-access-framework grants for folders the app cannot write directly (another app's
 * Android/data or Android/obb, a media_rw volume): the persisted tree grants, and the gate that
 * asks for one before a file job on such a folder runs.
 */
public final class InputDialogs {
    public static final String TREE_AUTHORITY = "com.android.externalstorage.documents";

    /** The persisted writable tree grants; read again by update(). */
    public static volatile ArrayList<UriPermissionEntry> persisted;

    /** The volume id ("primary" or the card's uuid) and folder of a local path; null off the storage volumes. */
    public static UriPermissionEntry fromPath(String path) {
        if (PathUtils.getStorageRoot(path, true) == null) {
            return null;
        }
        String volumeId = "primary";
        if (PathUtils.isExternalVolume(path)) {
            ConfigHolder volume = PathUtils.getVolumeInfo(path);
            if (volume == null || volume.uuid == null) {
                return null;
            }
            volumeId = volume.uuid;
        }
        String relative = StorageUtils.getRelativePath(path);
        return new UriPermissionEntry(volumeId, relative == null ? "" : relative, null);
    }

    public static ArrayList getPersisted() {
        if (persisted == null) {
            update();
        }
        return persisted;
    }

    /** Reads the app's persisted writable grants on the external storage provider again. */
    public static void update() {
        ArrayList<UriPermissionEntry> entries = new ArrayList<>();
        for (UriPermission permission : App.context.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = permission.getUri();
            if (!permission.isWritePermission() || !TREE_AUTHORITY.equals(uri.getAuthority())) {
                continue;
            }
            // A tree id reads "volume:folder", e.g. "primary:Android/data" or "1234-ABCD:".
            String treeId = DocumentsContract.getTreeDocumentId(uri);
            int colon = treeId.indexOf(':');
            if (colon < 0) {
                continue;
            }
            entries.add(new UriPermissionEntry(treeId.substring(0, colon), treeId.substring(colon + 1), uri));
        }
        persisted = entries;
    }

    /**
     * Runs onGranted at once when path needs no grant or already has one. Otherwise the system
     * folder picker asks for the folder: onGranted runs once it is granted, onDenied (may be null)
     * if it is not.
     */
    public static void showInput(Context context, String path, Runnable onGranted, Runnable onDenied) {
        if (!StorageUtils.isOtherAppDataPath(path) || StorageUtils.hasPersistedUriPermission(path)) {
            onGranted.run();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            if (onDenied != null) {
                onDenied.run();
            }
            return;
        }
        GrantRequest request = new GrantRequest();
        request.path = path;
        request.onGranted = onGranted;
        request.onDenied = onDenied;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(request, "saf_grant").commitAllowingStateLoss();
    }

    /** A fragment without a view that opens the folder picker and takes the grant it returns. */
    public static final class GrantRequest extends Fragment {
        public String path;
        public Runnable onGranted;
        public Runnable onDenied;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null || path == null) {
                // Recreated after the process or configuration went away: the job is gone with it.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            String initial = StorageUtils.toDocumentUri(path);
            if (!TextUtils.isEmpty(initial)) {
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(initial));
            }
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                // 3 = read | write.
                requireContext().getContentResolver().takePersistableUriPermission(data.getData(), 3);
                update();
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (StorageUtils.hasPersistedUriPermission(path)) {
                onGranted.run();
            } else if (onDenied != null) {
                onDenied.run();
            }
        }
    }
}
