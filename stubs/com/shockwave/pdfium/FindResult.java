// Stand-in for com.shockwave.pdfium.FindResult of the pdfium library (not served): steps through the matches that
// PdfiumCore's stand-in found on a text page.
package com.shockwave.pdfium;

import java.io.Closeable;
import java.util.List;

public class FindResult implements Closeable {
    private final long handle;
    private int next;
    /** The current match's first character and its length. */
    public int schResultIndex = -1;
    public int schCount;

    public FindResult(long handle) {
        this.handle = handle;
    }

    public boolean findNext() {
        Search search = (Search) PdfiumCore.get(handle);
        if (search == null || next >= search.hits.size()) {
            return false;
        }
        schResultIndex = search.hits.get(next++);
        schCount = search.length;
        return true;
    }

    @Override
    public void close() {
        PdfiumCore.remove(handle);
    }

    static final class Search {
        List<Integer> hits;
        int length;
    }
}
