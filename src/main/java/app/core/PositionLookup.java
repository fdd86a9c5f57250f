package app.core;

/** Finds the byte position of a media time (a seek map). */
public interface PositionLookup {
    long getPositionForTime(long timeUs);
}
