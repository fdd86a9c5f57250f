package com.github.solvolix.ui.book.read.page.entities;

/**
 * One laid-out page of a chapter: its text, its index in the chapter and the chapter's title.
 */
public final class TextPage {
    public String text = "";
    public String title = "";
    public int index;
}
