package app.core;

/**
 * The extractor output shared as ViewportCallback.DEFAULT_CONFIG (kind 17): a placeholder for an
 * extractor that is not initialised yet, so any call on it is a programming error.
 */
public final class SharedCallbacks implements ViewportCallback {
    public final int kind;

    public SharedCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onAttach(SeekIndex seekIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public TrackSink createSession(int id, int type) {
        throw new UnsupportedOperationException();
    }
}
