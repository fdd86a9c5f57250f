package app.core;

/** Told once the audio manager is looked up (TaskRunnable4 kind 25). */
public interface AudioInitCallback {
    void onReady();
}
