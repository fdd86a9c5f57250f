package app.core;

/** Plays the queue item the user picked. */
public interface PlaylistChoiceListener {
    void playItemAt(int index);
}
