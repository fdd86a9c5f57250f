package app.core;

public interface ViewportCallback {
	/**
	 * Interface constant, created once and shared by every user.
	 */
	SharedCallbacks DEFAULT_CONFIG = new SharedCallbacks(17);

	void onReset();

	void onAttach(SeekIndex seekIndex);

	TrackSink createSession(int id, int type);
}
