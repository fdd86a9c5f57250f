package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileprovider.impl.local.adbshell.AdbShellHelper;
import com.vallenix.fileprovider.impl.local.zwcuri.DataAccessType;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
            StorageVolumeInfo volume = PathUtils.getVolumeInfo(path);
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
     * Runs onGranted at once when path needs no grant, already has one or is reached through the
     * ADB helper. Otherwise the system folder picker asks for the folder (from API 30, while ADB
     * access is on, a dialog first offers it or the ADB helper): onGranted runs once it is
     * granted, onDenied (may be null) if it is not.
     */
    public static void showInput(Context context, String path, Runnable onGranted, Runnable onDenied) {
        if (!StorageUtils.isOtherAppDataPath(path) || StorageUtils.hasPersistedUriPermission(path)
                || DisplayUtil.getDataAccessType() == DataAccessType.ADB) {
            onGranted.run();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            if (onDenied != null) {
                onDenied.run();
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && PrefsManager.getInstance().prefs.getBoolean("key_enable_adb_access_file", true)) {
            // The " (recommended)" mark goes on the ADB helper unless the folder picker can grant
            // Android/data itself (ZWSP_URI_AUTH)
            boolean notUriAuth = DisplayUtil.getDataAccessType() != DataAccessType.ZWSP_URI_AUTH;
            String firstLabel = context.getString(R.string.j3) + (notUriAuth ? context.getString(R.string.j6) : "");
            String secondLabel = context.getString(R.string.j7) + (!notUriAuth ? context.getString(R.string.j6) : "");
            Function1 adb = d -> {
                AdbShellHelper helper = new AdbShellHelper(context);
                helper.onGranted = onGranted::run;
                helper.onDenied = onDenied == null ? null : onDenied::run;
                helper.request();
                return Unit.INSTANCE;
            };
            Function1 picker = d -> {
                pickFolder(context, path, onGranted, onDenied);
                return Unit.INSTANCE;
            };
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.j5, null);
            dialog.message(R.string.j4, null, null);
            dialog.positiveButton(null, context.getString(R.string.il), d -> {
                if (onDenied != null) {
                    onDenied.run();
                }
                return Unit.INSTANCE;
            });
            dialog.negativeButton(null, notUriAuth ? secondLabel : firstLabel, notUriAuth ? picker : adb);
            dialog.neutralButton(null, notUriAuth ? firstLabel : secondLabel, notUriAuth ? adb : picker);
            dialog.show();
            return;
        }
        pickFolder(context, path, onGranted, onDenied);
    }

    private static void pickFolder(Context context, String path, Runnable onGranted, Runnable onDenied) {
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
