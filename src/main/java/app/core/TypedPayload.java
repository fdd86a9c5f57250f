/*
 * Wraps a string payload and reports a fixed integer type code.
 */
package app.core;

public final class TypedPayload implements Typed {
	public final String payload;

	public TypedPayload(String payload) {
		this.payload = payload;
	}

	@Override
	public final int getType() {
		return 1852994675;
	}
}
