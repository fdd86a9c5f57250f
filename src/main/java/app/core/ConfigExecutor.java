package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/** Opens the app's preferences (kind 4: the default preferences file) for ColorMath.call. */
public final class ConfigExecutor implements Callable<SharedPreferences> {
    public final Context context;
    public final int kind;

    public ConfigExecutor(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public SharedPreferences call() {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
