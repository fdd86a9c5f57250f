// Stand-in for com.shockwave.pdfium.util.Size of the pdfium library (not served): an int width and height.
package com.shockwave.pdfium.util;

public class Size {

    private final int width;

    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
