package app.core;

// Told when the playing position of a song list moves
public interface PositionObserver {
    void onPositionChanged(int position);
}
