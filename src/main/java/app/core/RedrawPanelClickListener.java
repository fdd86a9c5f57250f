/*
 * Click handler that redraws the owner tab's panel by invalidating it and ignores the clicked
 * view.
 */
package app.core;

import android.view.View;

public final class RedrawPanelClickListener implements View.OnClickListener {
	public final EditorTab owner;

	public RedrawPanelClickListener(EditorTab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		EditorTab tab = this.owner;
		tab.panel.invalidate();
	}
}
