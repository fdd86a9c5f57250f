package app.core;

/** A page whose content is loaded again on request (TaskRunnable kind 20). */
public interface ContentPage {
    void reload();
}
