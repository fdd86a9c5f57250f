package app.core;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

public interface ViewportCallback {
	/**
	 * Interface constant, created once and shared by every user.
	 */
	SharedCallbacks DEFAULT_CONFIG = new SharedCallbacks(17);

	void onReset();

	void onAttach(SeekMap seekIndex);

	TrackOutput createSession(int id, int type);
}
