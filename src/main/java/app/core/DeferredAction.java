package app.core;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.text.Regex;

public final class DeferredAction implements LazySupplier {
	@Override
	public final Object invoke() {
		// Type 0 needs a Regex target and calls Regex.find; any other type needs a Context and shows
		// a Toast, returning vn7.a.
		int i = this.actionType;
		switch (i) {
			case 0 -> {
				return ((Regex) this.target).find(this.text, this.duration);
			}
			default -> {
				Toast.makeText((Context) this.target, this.text, this.duration).show();
				return Unit.INSTANCE;
			}
		}
	}
	public final Object target;
	public final CharSequence text;
	public final int duration;
	public final int actionType;
	public DeferredAction(Object target, CharSequence text, int duration, int actionType) {
		this.actionType = actionType;
		this.target = target;
		this.text = text;
		this.duration = duration;
	}
}
