/*
 * Installs a package file named by the "apk_path" extra from a dialog-style activity. It shows the
 * file name and icon, obtains the unknown-sources install permission on API 26 and later, and then
 * hands installation to a background task. writeApkToSession streams the file into a
 * PackageInstaller session. The install status returns as a new intent with the
 * SESSION_API_PACKAGE_INSTALLED action, which onNewIntent turns into a toast, a confirmation
 * screen or a dialog. apkPath is set in onCreate and read by installApk; installSession and
 * committed control commitSession; WorkScheduler.delegate must be set before use or the code
 * throws.
 */
package com.github.selledor;

import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.base.BaseDialogActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.caldevia.file.manager.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.core.ActionDispatcher;
import app.core.ApkIconTask;
import app.core.DialogClickListener;
import app.core.DismissListener;
import app.core.FileTypeUtils;
import app.core.InstallerDelegate;
import app.core.PathUtils;
import app.core.PendingAction;
import app.core.PermissionUtils;
import app.core.TaskRunnable5;
import app.core.AppExecutors;
import app.core.WorkScheduler;
import app.core.XapkActivityAction;

public final class XapkActivity extends BaseDialogActivity {
    public final static int DEFAULT_CODE = 0;
    /** The request code of the install-permission request (matched in onRequestPermissionsResult). */
    public final static int REQUEST_CODE = 99;
    public ArrayList fileList;

    public String apkPath;
    /**
     * Set true by every call to commitSession, so a session is handed to the commit action at most
     * once.
     */
    public boolean committed;
    public PackageInstaller.Session installSession;

    /**
     * Copies the whole file into the session as one entry, declaring its length up front; any
     * IOException is rethrown unchecked through sneakyThrow.
     */
    public static void writeApkToSession(String apkPath, PackageInstaller.Session session) {
        try {
            // Entry name is the last path segment of the apk path
            String obtainEntryName;
            if (TextUtils.isEmpty(apkPath)) {
                obtainEntryName = "";
            } else {
                String separator = File.separator;
                // For "/sdcard/a/app.apk" the last separator is at index 9, so the entry name
                // becomes "app.apk"; a path without a separator is used whole.
                int index = apkPath.lastIndexOf(separator);
                if (index == -1) {
                    obtainEntryName = apkPath;
                } else {
                    obtainEntryName = apkPath.substring(index + 1);
                }
            }

            // File.length gives 0 for a missing file, and the FileInputStream below then fails
            // with FileNotFoundException.
            long length = new File(apkPath).length();
            OutputStream outputStreamOpenWrite = session.openWrite(obtainEntryName, 0, length);
            try {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(apkPath));
                try {
                    byte[] bArr = new byte[16384];
                    // read returns -1 at end of stream, so the loop copies 16 KiB chunks until the
                    // file is exhausted.
                    while (true) {
                        int read = bufferedInputStream.read(bArr);
                        if (read < 0) {
                            break;
                        } else {
                            outputStreamOpenWrite.write(bArr, 0, read);
                        }
                    }
                } catch (Throwable th2) {
                    // On a copy failure the input stream is closed together with the pending
                    // error, and that error propagates.
                    try {
                        throw th2;
                    } finally {
                        WorkScheduler.closeFinally(bufferedInputStream, th2);
                    }
                }
                bufferedInputStream.close();
                // fsync forces the written bytes to storage before the output stream is closed, so
                // the session is complete when committed.
                session.fsync(outputStreamOpenWrite);
            } catch (Throwable th3) {
                // Any failure while copying or syncing closes the session stream and rethrows,
                // leaving the session uncommitted.
                WorkScheduler.closeFinally(outputStreamOpenWrite, th3);
                throw th3;
            }
            WorkScheduler.closeFinally(outputStreamOpenWrite, null);
        } catch (IOException e) {
            // sneakyThrow never returns; the throw only satisfies the compiler's flow analysis.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * With no session, dismisses the dialog and finishes. With an uncommitted session, runs
     * XapkActivityAction with code 1 on AppExecutors. An already committed session does nothing
     * further.
     */
    public void commitSession() {
        if (this.installSession == null || this.committed) {
            if (this.installSession == null) {
                InstallerDelegate delegate = WorkScheduler.delegate;
                if (delegate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("delegate");
                    // Reached only if throwUninitialized returns, and then raises a
                    // NullPointerException.
                    throw null;
                }
                delegate.dismissDialog();
                finish();
            }

        }else{
            AppExecutors.execute(new XapkActivityAction(this, 1));
        }
        committed = true;
    }

    /**
     * Does nothing when no path was supplied; otherwise starts TaskRunnable5 with code 19 for the
     * path and this activity.
     */
    public void installApk() {
        String str = this.apkPath;
        if (str != null) {
            AppExecutors.execute(new TaskRunnable5(19, str, this));
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 120 is the request code used when the unknown-sources settings screen is opened after a
        // denied permission, so the permission is checked again on return.
        if (i == 120) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk();
            } else {
                Toast.makeText(this, getString(R.string.amj), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Intrinsics.areEqual(getIntent().getAction(), "com.github.selledor.SESSION_API_PACKAGE_INSTALLED")) {
            finish();
        }
        // Without this extra no dialog is shown and no install starts.
        String stringExtra = getIntent().getStringExtra("apk_path");
        this.apkPath = stringExtra;
        if (stringExtra != null) {
            // One action instance serves both the cancel button and the dismiss listener, so both
            // routes behave the same.
            XapkActivityAction cancelAction = new XapkActivityAction(this, 0);
            InstallerDelegate delegate = WorkScheduler.delegate;
            if (delegate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("delegate");
                throw null;
            }
            View inflate = LayoutInflater.from(this).inflate(R.layout.dc, null);
            ((TextView) inflate.findViewById(R.id.file_name)).setText(PathUtils.getFileName(stringExtra));
            // The dialog is stored on the shared delegate so commitSession and onNewIntent can
            // dismiss it later.
            delegate.dialog = new MaterialDialog(this, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            DialogCustomViewExtKt.customView((MaterialDialog) delegate.dialog, null, inflate, false, false, false, false);
            ((MaterialDialog) delegate.dialog).negativeButton(R.string.ii, null, new ActionDispatcher(cancelAction, 27));
            ((MaterialDialog) delegate.dialog).show();
            ((MaterialDialog) delegate.dialog).cancelOnTouchOutside(false);
            ((MaterialDialog) delegate.dialog).setOnDismissListener(new DismissListener(cancelAction, 9));
            ImageView imageView = (ImageView) inflate.findViewById(R.id.apk_icon);
            // Type codes from FileTypeUtils select a placeholder icon for each bundle format;
            // other types keep the layout's default until ApkIconTask loads the real icon.
            if (FileTypeUtils.getFileType(stringExtra) == 45057) {
                imageView.setImageResource(R.drawable.ic_outer_xapk);
            } else if (FileTypeUtils.getFileType(stringExtra) == 45059) {
                imageView.setImageResource(R.drawable.ic_outer_apkm);
            } else if (FileTypeUtils.getFileType(stringExtra) == 45060) {
                imageView.setImageResource(R.drawable.ic_outer_apks);
            } else if (FileTypeUtils.getFileType(stringExtra) == 45061) {
                imageView.setImageResource(R.drawable.ic_outer_sapk);
            }
            AppExecutors.execute(new ApkIconTask(7, delegate, this, stringExtra, imageView));
            // From API 26, installing needs REQUEST_INSTALL_PACKAGES; request code 99 is matched
            // in onRequestPermissionsResult. Older versions install directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    installApk();
                    return;
                } else {
                    PermissionUtils.requestPermissionsCompat(this, new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"}, 99);
                    return;
                }
            }
            installApk();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // getClass() serves as a null check and throws NullPointerException for a null intent.
        intent.getClass();
        super.onNewIntent(intent);
        Bundle bundleExtra = intent.getExtras();
        if ("com.github.selledor.SESSION_API_PACKAGE_INSTALLED".equals(intent.getAction())) {
            // With no extras the status stays -100 and reaches the default branch: a failure
            // toast, then finish.
            int i = -100;
            if (bundleExtra != null) {
                i = bundleExtra.getInt("android.content.pm.extra.STATUS");
                bundleExtra.getString("android.content.pm.extra.STATUS_MESSAGE");
            }
            // These are PackageInstaller status codes: -1 pending user action, 0 success, 1 to 7
            // the specific failure kinds.
            switch (i) {
                case -1:
                    // The installer needs user confirmation
                    Intent intent2 = (Intent) bundleExtra.get("android.intent.extra.INTENT");
                    // When confirmation would go to this particular installer package, it is not
                    // launched. The dialog is dismissed, the session is committed, and an
                    // explanatory dialog opens on MainActivity.instance if one exists.
                    if ("com.miui.packageinstaller".equals(intent2 != null ? intent2.getPackage() : null)) {
                        InstallerDelegate delegate = WorkScheduler.delegate;
                        if (delegate == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("delegate");
                            throw null;
                        }
                        delegate.dismissDialog();
                        // Marks the session committed. If no session is held, this also dismisses
                        // the dialog again and finishes the activity.
                        commitSession();
                        PendingAction listener = new PendingAction(17);
                        MainActivity mainActivity = MainActivity.instance;
                        if (mainActivity != null) {
                            MaterialDialog builder = new MaterialDialog(mainActivity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                            builder.title(R.string.amf, null);
                            View contentView = LayoutInflater.from(mainActivity).inflate(R.layout.d7, null);
                            DialogCustomViewExtKt.customView(builder, null, contentView, false, false, false, false);
                            builder.cancelable(false);
                            builder.cancelOnTouchOutside(false);
                            builder.positiveButton(android.R.string.ok, null, new DialogClickListener(listener));
                            builder.negativeButton(android.R.string.cancel, null, new DialogClickListener(23));
                            builder.show();
                        }
                        return;
                    }
                    // For any other installer, the system confirmation screen is started, and its
                    // outcome arrives as another status intent.
                    startActivity(intent2);
                    return;
                case 0:
                    Toast.makeText(this, getText(R.string.amg), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    // Failure codes 1 to 7 share the R.string.amf toast; unknown codes use
                    // R.string.ame.
                    break;
                default:
                    Toast.makeText(this, getText(R.string.ame), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
            }
            Toast.makeText(this, getText(R.string.amf), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        int length;

        strArr.getClass();
        iArr.getClass();
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 99 && (length = iArr.length) >= 0) {
            // Scans for the first result that is not granted (0 means granted); if none is found,
            // including for an empty array, installation proceeds.
            int i2 = 0;
            while (true) {
                if (i2 < length) {
                    int i3 = iArr[i2];
                    if (i3 != 0) {
                        break;
                    } else {
                        i2++;
                    }
                } else {
                    installApk();
                    return;
                }
            }
            // When the refused permission is the install-packages one, this opens the
            // unknown-sources settings for this package; request code 120 brings control back to
            // onActivityResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && "android.permission.REQUEST_INSTALL_PACKAGES".equals(strArr[i2])) {
                Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 120);
            }
            // The toast appears whether or not the settings screen was opened.
            Toast.makeText(this, getString(R.string.amj), Toast.LENGTH_SHORT).show();
        }
    }

}
