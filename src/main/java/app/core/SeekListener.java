package app.core;

/**
 * A view bound to the Cast seek bar (MultiCallbackHandler's seek callbacks): refreshed by update();
 * needsUpdate marks it stale while the user drags.
 */
public abstract class SeekListener {
    public boolean needsUpdate;

    public abstract void update();
}
