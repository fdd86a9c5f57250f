package app.core;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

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
    public void onAttach(SeekMap seekIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public TrackOutput createSession(int id, int type) {
        throw new UnsupportedOperationException();
    }
}
