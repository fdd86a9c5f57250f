package app.core;

/** Marks a page that lists images (ActivityCallbackImpl refreshes it after a root task). */
public interface ImagePageType {
}
