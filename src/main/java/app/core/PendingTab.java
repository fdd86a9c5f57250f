package app.core;

/** A restored window's page and the path it opens once its window is shown (MainActivityTask2 case 5). */
public final class PendingTab {
    public PageType tab;
    public String path;
}
