package app.core;

import androidx.webkit.StartUpLocation;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashStackLocation implements StartUpLocation {
	public final Throwable cause;

	public CrashStackLocation(Throwable cause) {
		this.cause = cause;
	}

	@Override
	public final String getStackInformation() {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		this.cause.printStackTrace(pw);
		return sw.toString();
	}
}
