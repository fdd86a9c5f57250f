package app.core;

// Whether the music service should hold audio focus (guarded by this object)
public final class FocusState {
    public boolean enabled;
}
