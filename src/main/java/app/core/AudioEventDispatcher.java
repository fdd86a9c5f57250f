package app.core;

/**
 * Hands audio renderer events on to the player's component listener; DeferredActionRunnable
 * kind 2 delivers a skip-silence change through it.
 */
public final class AudioEventDispatcher {
    public final PlayerComponentListener listener;

    public AudioEventDispatcher(PlayerComponentListener listener) {
        this.listener = listener;
    }
}
