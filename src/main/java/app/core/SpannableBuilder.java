package app.core;

import android.text.SpannableStringBuilder;

public final class SpannableBuilder extends SpannableStringBuilder {

	public SpannableBuilder(CharSequence sequence) {
		super(sequence);
	}
}
