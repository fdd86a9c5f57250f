package app.core;

/** An AAC AudioSpecificConfig as AppUtils2.parseAudioSpecificConfig reads it. */
public final class AudioConfig {
    public int samplingFrequency;
    public int channelConfig;
    public String codecString;
}
