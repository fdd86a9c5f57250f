/*
 * Refreshes a LeftMenuAdapter when a changed preference key is in the watched set and ignores all
 * other keys. The set is held by reference, so later changes to it take effect.
 */
package app.core;

import java.util.HashSet;

public final class KeyChangeListener implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {

	public final LeftMenuAdapter adapter;
	public final HashSet changedKeys;

	public KeyChangeListener(LeftMenuAdapter adapter, HashSet changedKeys) {
		this.adapter = adapter;
		this.changedKeys = changedKeys;
	}

	@Override
	public final void onSharedPreferenceChanged(android.content.SharedPreferences owner, String key) {
		if (this.changedKeys.contains(key)) {
			this.adapter.notifyDataSetChanged();
		}
	}
}
