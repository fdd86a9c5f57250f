package com.github.solvolix.ui.book.read.page.entities;

/** One laid-out line of a TextPage: its top and bottom on the page. */
public final class TextLine {
    public float lineTop;
    public float lineBottom;

    public float getLineTop() {
        return lineTop;
    }

    public float getLineBottom() {
        return lineBottom;
    }
}
