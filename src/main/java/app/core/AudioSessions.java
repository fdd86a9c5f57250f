package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.widget.Toast;

/** The app-wide AudioManager and the small context helpers the player and ad code share. */
public final class AudioSessions {
    public static volatile AudioManager audioManager;

    private AudioSessions() {
    }

    /** Fetches the AudioManager once, from the application context. */
    public static void init(Context context) {
        getAudioManager(context);
    }

    public static AudioManager getAudioManager(Context context) {
        AudioManager manager = audioManager;
        if (manager == null) {
            manager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager = manager;
        }
        return manager;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Binds the service of intent, creating it when needed. */
    public static boolean bindService(Context context, Intent intent, ServiceConnection connection) {
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /** The ad loader needs a live activity. */
    public static Activity ensureActivity(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity");
        }
        return activity;
    }
}
