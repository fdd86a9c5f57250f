package app.core;

/** The features a PC side reports, joined by '+' ("a+b"); TypedHolder.matchesFeature tests them against its set. */
public final class PcFeatures {
    public final String features;

    public PcFeatures(String features) {
        this.features = features;
    }
}
