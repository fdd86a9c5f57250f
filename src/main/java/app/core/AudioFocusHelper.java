package app.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.vallenix.fileexplorer.feature.audio.AceAudioPlayerService;

// Audio focus for the music service: playing takes it; losing it pauses (a short loss pauses until it comes back)
public final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    public final AceAudioPlayerService service;

    public final AudioManager audioManager;

    public final FocusState state = new FocusState();

    private final AudioFocusRequest request;

    private boolean resumeOnGain;

    public AudioFocusHelper(Context context, AceAudioPlayerService service) {
        this.service = service;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                .setOnAudioFocusChangeListener(this)
                .build();
    }

    public boolean requestFocus() {
        boolean granted = audioManager != null && audioManager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        synchronized (state) {
            state.enabled = granted;
        }
        return granted;
    }

    public boolean abandonFocus() {
        return audioManager == null || audioManager.abandonAudioFocusRequest(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void onAudioFocusChange(int change) {
        if (change == AudioManager.AUDIOFOCUS_GAIN) {
            if (resumeOnGain) {
                resumeOnGain = false;
                service.resume(false);
            }
        } else if (change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            resumeOnGain = service.isPrepared && !service.isPausedByUser;
            service.pause(true);
        } else if (change == AudioManager.AUDIOFOCUS_LOSS) {
            resumeOnGain = false;
            service.pause(false);
        }
    }
}
