package app.core;

import android.graphics.RectF;

/** Scorer for {@link RectF} instances. */
public interface RectScorer {

	/** Returns a numeric score for the given {@link RectF}. */
	float score(RectF rect);

}
