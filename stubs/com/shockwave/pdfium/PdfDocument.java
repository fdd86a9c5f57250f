// Stand-in for com.shockwave.pdfium.PdfDocument of the pdfium library (not served): a document opened by PdfiumCore's
// stand-in, whose pages the project's PdfPage wraps.
package com.shockwave.pdfium;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PdfDocument {
    final PDDocument document;
    final Map<Integer, PdfiumCore.PageText> pages = new ConcurrentHashMap<>();
    public long mNativeDocPtr;

    PdfDocument(PDDocument document) {
        this.document = document;
    }

    /** Page index, at 72 dpi (a pixel a point). */
    public PdfPage openPage(int index) {
        return new PdfPage(this, index, PdfiumCore.put(new PdfiumCore.PageRef(this, index)), 72);
    }

    public void closePage(PdfPage page) {
        PdfiumCore.remove(page.getPagePtr());
    }

    public boolean isClosed() {
        return PdfiumCore.get(mNativeDocPtr) == null;
    }

    public static class Meta {
        public String author;
    }
}
