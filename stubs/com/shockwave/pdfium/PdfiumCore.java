// Stand-in for the pdfium native engine's Java facade (com.shockwave.pdfium.PdfiumCore, not served): only the
// members the project reaches by reflection (the lock object and nativeClosePage). No native library is loaded.
package com.shockwave.pdfium;

public class PdfiumCore {

    // Guards the native calls; PdfiumCoreExtKt reads it by reflection
    private static final Object lock = new Object();

    // Closes a page by its native handle; there is no native page to close here
    private void nativeClosePage(long pagePtr) {
        synchronized (lock) {
        }
    }
}
