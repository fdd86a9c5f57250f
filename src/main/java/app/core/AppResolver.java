package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The apps that can open an intent, and the app kept per file extension as its default ("always",
 * kept in the preferences file open_choice as package, class and action).
 */
public final class AppResolver {
    private AppResolver() {
    }

    public static AppEntry[] resolve(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        AppEntry[] entries = new AppEntry[infos.size()];
        for (int i = 0; i < entries.length; i++) {
            ResolveInfo info = infos.get(i);
            AppEntry entry = new AppEntry(info);
            entry.packageName = info.activityInfo.packageName;
            entry.className = info.activityInfo.name;
            entry.label = String.valueOf(info.loadLabel(pm));
            entries[i] = entry;
        }
        return entries;
    }

    private static SharedPreferences choices(Context context) {
        return context.getSharedPreferences("open_choice", Context.MODE_PRIVATE);
    }

    public static void saveChoice(Context context, String extension, ComponentRef choice) {
        choices(context).edit().putString(extension.toLowerCase(), choice.packageName + "/" + choice.className + "/" + (choice.action == null ? "" : choice.action)).apply();
    }

    /** The default kept for the extension, null when none is kept. */
    public static ComponentRef findChoice(Context context, String extension) {
        String kept = choices(context).getString(extension.toLowerCase(), null);
        if (kept == null) {
            return null;
        }
        String[] parts = kept.split("/", 3);
        return new ComponentRef(parts[0], parts[1], parts[2].isEmpty() ? null : parts[2]);
    }
}
