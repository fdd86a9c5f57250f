package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The connection to the audio player service: binder is the bound player, or null.
 */
public class PlayerConnection implements ServiceConnection {
    public AudioPlayerBinder binder;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.binder = service instanceof AudioPlayerBinder ? (AudioPlayerBinder) service : null;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.binder = null;
    }
}
