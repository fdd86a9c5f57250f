package app.core;

/** The media an ImagePreviewFragment page has loaded (its loadTask; cleared when the page's view goes). */
public final class PreviewMedia {
}
