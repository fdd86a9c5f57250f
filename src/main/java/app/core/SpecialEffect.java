package app.core;

/**
 * A fragment transition's effect (animation or transition) that tells its owner once when it has
 * completed; completion is posted (AlbumArtLoader default kind, BackgroundTask4 kind 9).
 */
public final class SpecialEffect {
    private final Runnable onComplete;
    private boolean completed;

    public SpecialEffect(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void complete() {
        if (!completed) {
            completed = true;
            onComplete.run();
        }
    }

    public boolean isCompleted() {
        return completed;
    }
}
