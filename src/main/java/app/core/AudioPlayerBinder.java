package app.core;

import android.os.Binder;

import com.vallenix.fileexplorer.feature.audio.AceAudioPlayerService;

// The music service's local binder: hands the bound player page the service itself
public class AudioPlayerBinder extends Binder {

    public final AceAudioPlayerService service;

    public AudioPlayerBinder(AceAudioPlayerService service) {
        this.service = service;
    }
}
