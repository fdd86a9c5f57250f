package app.core;

import android.view.View;

public final class SubscribeClickListener2 implements View.OnClickListener {
	public final EditorTab owner;

	public SubscribeClickListener2(EditorTab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		EditorTab tab = this.owner;
		tab.panel.invalidate();
	}
}
