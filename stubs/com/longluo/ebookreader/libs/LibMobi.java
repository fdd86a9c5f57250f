// Stand-in for the MOBI/AZW to EPUB converter (com.longluo.ebookreader.libs.LibMobi, a native library, not served):
// the library is never loaded, so every conversion fails with a non-zero result.
package com.longluo.ebookreader.libs;

public final class LibMobi {
    private LibMobi() {
    }

    /** Converts the MOBI book at input into an EPUB at output; 0 on success. */
    public static int convertToEpub(String input, String output) {
        return -1;
    }
}
