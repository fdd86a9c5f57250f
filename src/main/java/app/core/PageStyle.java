package app.core;

/** The style of one page of a document (EditHandler.getItem); a handler without page styles gives null. */
public class PageStyle {
}
