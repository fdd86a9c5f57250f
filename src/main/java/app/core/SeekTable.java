package app.core;

/** An audio stream's seek table: its sample rate and sample count (a time maps to a sample). */
public final class SeekTable {
    public final long sampleRate;
    public final long sampleCount;

    public SeekTable(long sampleRate, long sampleCount) {
        this.sampleRate = sampleRate;
        this.sampleCount = sampleCount;
    }
}
