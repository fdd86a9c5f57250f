package app.core;

import android.media.MediaPlayer;

import com.vallenix.fileexplorer.feature.audio.AceAudioPlayerService;

// A song that played to its end: the service goes on with the next one, or stops when there is none
public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AceAudioPlayerService service;

    public PlayerCompletionListener(AceAudioPlayerService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (!service.playNext()) {
            service.releasePlayer();
        }
    }
}
