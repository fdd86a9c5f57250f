package app.core;

public final class AlphaState {
	public int alphaInt;
	public long lastUpdate;
	public float alpha;
	/** The paint drawn with alphaInt and the view it draws on (a zoomable image's overlay). */
	public Object paint;
	public Object zoomView;

	public final void setAlpha(float newAlpha) {
		float value = this.alpha;
		// An unchanged alpha returns early, so alphaInt is not recomputed.
		if (newAlpha == value) {
			return;
		}
		else {
			this.alpha = newAlpha;
			// Truncates, e.g. 0.5 gives 127; lastUpdate is untouched.
			this.alphaInt = (int)(newAlpha * 255.0F);
		}
	}
}
