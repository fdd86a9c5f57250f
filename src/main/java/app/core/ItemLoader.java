package app.core;

/**
 * Requests of the audio player's controls and its position ticks, handed to the player screen.
 */
public interface ItemLoader {
    void onPlayRequested(int value);

    void onStopRequested(int value);

    void onRepeatRequested(int value);

    void onResumeRequested(int value);

    void onNextRequested(int value);

    void onPreviousRequested(int value);

    void onPositionTick(int index);
}
