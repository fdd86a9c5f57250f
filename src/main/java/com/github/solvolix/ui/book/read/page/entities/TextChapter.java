package com.github.solvolix.ui.book.read.page.entities;

/** A chapter of the book laid out into pages, as a ReadChapterSource hands it to the reader. */
public final class TextChapter {
}
