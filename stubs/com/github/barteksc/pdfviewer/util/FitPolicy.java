// Stand-in for com.github.barteksc.pdfviewer.util.FitPolicy of the PDF view library (android-pdf-viewer, not served).
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
