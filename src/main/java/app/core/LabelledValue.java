/*
 * Immutable holder that pairs a FileTask with a string label; both fields are final.
 */
package app.core;

/**
 * Pairs an object with a string label.
 */
public final class LabelledValue {

	public final String label;
	public final FileTask payload;

	public LabelledValue(String label, FileTask payload) {
		this.label = label;
		this.payload = payload;
	}

}
