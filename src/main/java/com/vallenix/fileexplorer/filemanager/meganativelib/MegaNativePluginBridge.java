/*
 * Loads the native library named mega once, when the class is first initialized.
 */
package com.vallenix.fileexplorer.filemanager.meganativelib;

import androidx.annotation.Keep;

@Keep
public class MegaNativePluginBridge {
	private static final String TAG = "MegaNativePluginBridge";
	private static boolean isLibraryLoaded = false;

	static {
		loadSoLibrary();
	}

	public static synchronized void loadSoLibrary() {
		if (isLibraryLoaded) {
			return;
		}
		
		// The flag is set only after a successful load, so a failure leaves it false and rethrows.
		try {
			System.loadLibrary("mega");
			isLibraryLoaded = true;
		} catch (UnsatisfiedLinkError e) {
			isLibraryLoaded = false;
			throw e;
		} catch (Exception e) {
			isLibraryLoaded = false;
			throw new RuntimeException("Failed to load native library", e);
		}
	}
}
