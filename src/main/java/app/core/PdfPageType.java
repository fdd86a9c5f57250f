package app.core;

/** Marks a page that lists PDF files (ActivityCallbackImpl refreshes it after a root task). */
public interface PdfPageType {
}
