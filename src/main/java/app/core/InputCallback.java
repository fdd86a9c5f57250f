package app.core;

/**
 * Adds the audio file at a path; true when it was added.
 */
public interface InputCallback {

    boolean addAudioItem(String path);
}
