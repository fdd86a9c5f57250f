package app.core;

import java.util.HashSet;

public final class KeyChangeListener implements ChangeListener {

	public final BookmarkHost adapter;
	public final HashSet changedKeys;

	public KeyChangeListener(BookmarkHost adapter, HashSet changedKeys) {
		this.adapter = adapter;
		this.changedKeys = changedKeys;
	}

	@Override
	public final void onKeyChanged(Object owner, String key) {
		if (this.changedKeys.contains(key)) {
			this.adapter.notifyDataSetChanged();
		}
	}
}
