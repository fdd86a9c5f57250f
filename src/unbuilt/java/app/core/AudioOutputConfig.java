/*
 * Mutable audio output settings around a fixed media format, with defaults of mode 0, session id
 * -1 and offset -1, plus a copy constructor.
 */
package app.core;

import android.media.AudioDeviceInfo;

public final class AudioOutputConfig {
    public final androidx.media3.common.b format;
    public PlaybackState4 timeline;
    public int mode;
    public AudioDeviceInfo audioDevice;
    public boolean paused;
    public int sessionId;
    public boolean muted;
    public int offset;

    public AudioOutputConfig(androidx.media3.common.b mediaFormat) {
        this.format = mediaFormat;
        this.timeline = PlaybackState4.DEFAULT_TIMELINE;
        this.mode = 0;
        this.sessionId = -1;
        this.offset = -1;
    }

    /**
     * Copies field by field and shares the format, timeline and device references; a new field
     * must be added here or copies lose it.
     */
    public AudioOutputConfig(AudioOutputConfig other) {
        this.format = other.format;
        this.timeline = other.timeline;
        this.audioDevice = other.audioDevice;
        this.paused = other.paused;
        this.mode = other.mode;
        this.sessionId = other.sessionId;
        this.muted = other.muted;
        this.offset = other.offset;
    }
}
