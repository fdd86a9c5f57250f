package app.core;

import android.app.Activity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The main screen's installed-app actions: the selection menu's uninstall asks, then has the system remove each app. */
public final class AppHolder {

    public final Activity activity;

    public AppHolder(Activity activity) {
        this.activity = activity;
    }

    // Asks first; then PackageListBuilder hands the apps to the system's uninstaller, one prompt
    // each. With root (mode 0, off the main thread) a system app's package file is removed first.
    public void uninstallApps(List<SmbDirectoryItem> apps) {
        StringBuilder names = new StringBuilder();
        for (SmbDirectoryItem app : apps) {
            names.append(app.getName()).append('\n');
        }
        VariantHolder holder = new VariantHolder(0, activity);
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.menu_uninstall, null);
        dialog.message(null, names.toString().trim(), null);
        if (RootChecker.running) {
            PackageListBuilder builder = new PackageListBuilder(holder, apps, 0);
            dialog.positiveButton(android.R.string.ok, null, d -> {
                AppExecutors.execute(() -> builder.invoke(d));
                return Unit.INSTANCE;
            });
        } else {
            dialog.positiveButton(android.R.string.ok, null, (Function1) new PackageListBuilder(holder, apps, 1));
        }
        dialog.negativeButton(android.R.string.cancel, null, null);
        dialog.show();
    }
}
