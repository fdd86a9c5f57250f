package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The connection to the audio player service: binder is the bound player, or null.
 */
public class PlayerConnection implements ServiceConnection {
    public AudioPlayerBinder binder;
    /** Run once the player is bound (the music page takes it then). */
    public Runnable connected;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.binder = service instanceof AudioPlayerBinder ? (AudioPlayerBinder) service : null;
        if (this.binder != null && this.connected != null) {
            this.connected.run();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.binder = null;
    }
}
