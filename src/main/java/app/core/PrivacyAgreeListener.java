package app.core;

import android.content.Context;
import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;

/** Agree in the privacy consent dialog: the agreement is kept and the start goes on. */
public final class PrivacyAgreeListener implements View.OnClickListener {
    public final AceFirstActivity activity;
    public final StartupCallback callback;

    public PrivacyAgreeListener(AceFirstActivity activity, StartupCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        activity.getSharedPreferences("privacy_prefs", Context.MODE_PRIVATE).edit().putBoolean("key_agree_privacy", true).apply();
        callback.run();
    }
}
