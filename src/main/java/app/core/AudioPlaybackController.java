/*
 * Holds the playback service binding, receivers and flags, and decides whether the bound audio
 * service stays in the foreground.
 */
package app.core;

import android.content.Context;
import android.media.MediaPlayer;

import com.vallenix.fileexplorer.feature.audio.AceAudioPlayerService;

public final class AudioPlaybackController {

    public Context context;

    public PlaybackServiceConnection focusHelper;

    public DialogCallback notificationHelper;

    public HistoryListener listener;

    public AudioPlayerBinder service;

    public PlayerReceiver startReceiver;
    public PlayerReceiver stopReceiver;

    public boolean isPaused;
    public boolean isBound;
    public boolean isPlaying;

    /**
     * Keeps the service in the foreground while it is active and either not pending
     * a stop or still playing; otherwise clears its foreground state.
     */
    public final void updatePlayState() {
        AudioPlayerBinder service = this.service;
        if (service != null) {
            AceAudioPlayerService audioService = service.service;
            // Active: the service was asked into the foreground; a stop is pending once the user paused
            boolean active = audioService.isForeground;
            boolean pendingStop = audioService.isPausedByUser;
            MediaPlayer player = audioService.mediaPlayer;
            boolean playing;
            if (player != null) {
                // Reads the playing flag under the player lock, so it is not read while another
                // thread holds that lock.
                synchronized (audioService.playerLock) {
                    playing = service.isPlaying();
                }
            } else {
                playing = false;
            }
            // Example: active true, pendingStop true, playing false fails this test and falls
            // through to clear the foreground. With playing true instead, the service stays
            // foreground.
            if (active && (!pendingStop || playing)) {
                this.service.updateForeground(true);
                return;
            }
        }
        // This point is reached when no service is bound, which makes it a no-op, or when the test
        // above failed.
        AudioPlayerBinder current = this.service;
        if (current != null) {
            current.clearForeground();
            this.service.updateForeground(false);
        }
    }
}
