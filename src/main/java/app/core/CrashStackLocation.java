/*
 * Holds a Throwable and hands it back as the stack information of a StartUpLocation.
 */
package app.core;

import androidx.webkit.StartUpLocation;

public final class CrashStackLocation implements StartUpLocation {
	public final Throwable cause;

	public CrashStackLocation(Throwable cause) {
		this.cause = cause;
	}

	@Override
	public final Throwable getStackInformation() {
		return this.cause;
	}
}
