/*
 * Transition matching exactly one symbol value. Its label set holds only that value, d matches
 * when the input equals it whatever the offset and length, and toString prints the number.
 */
package app.core;

public final class SingleValueTransition extends org.antlr.v4.runtime.atn.b {
	public final int label;

	public SingleValueTransition(LexerState targetState, int singleValue) {
		super(targetState);
		this.label = singleValue;
	}

	@Override
	public final int a() {
		return 5;
	}

	@Override
	public final LabelSet c() {
		LabelSet labels = new LabelSet();
		labels.add(this.label);
		return labels;
	}

	@Override
	public final boolean d(int ch, int offset, int length) {
		return this.label == ch;
	}

	@Override
	public final String toString() {
		return String.valueOf(this.label);
	}
}
