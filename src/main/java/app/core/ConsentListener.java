/*
 * Callback for consent changes; onDismiss may be left out because it defaults to nothing.
 */
package app.core;

import android.content.Context;

public interface ConsentListener {
	default void onDismiss() {}

	void onConsentChanged(Context context, boolean first, boolean second);
}
