package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.ColorStateList;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.os.LocaleListCompat;

/**
 * Context helpers (permission checks, receivers, colours, strings): those of androidx ContextCompat.
 */
public abstract class WindowUtils extends ContextCompat {

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return registerReceiver(context, receiver, filter, flags);
    }

    public static ColorStateList getTintList(Context context, int colorRes) {
        return getColorStateList(context, colorRes);
    }

    public static void enableEdgeToEdge(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    // The context in the language picked in the app (the system's when none is picked)
    public static Context wrap(Context context) {
        LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
        if (locales.isEmpty()) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locales.get(0));
        return context.createConfigurationContext(configuration);
    }

    public static Context wrapContext(Context context) {
        return wrap(context);
    }

    public static Context localizedContext(Context context) {
        return wrap(context);
    }

    public static Context getLocalizedContext(Context context) {
        return wrap(context);
    }

    // Called once the global periodic work is enqueued
    public static void onWorkScheduled() {
        android.util.Log.i("WindowUtils", "GlobalPeriodicWork scheduled");
    }
}
