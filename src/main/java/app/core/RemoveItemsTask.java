package app.core;

import java.util.List;

/**
 * Entries removed from a page's folder (BackgroundTask4 kind 2 takes them off the page's list and
 * updates the folder's cached counts).
 */
public final class RemoveItemsTask {
    public final PageType page;
    public final List<DataBuffer> items;
    public final String path;

    public RemoveItemsTask(PageType page, List<DataBuffer> items, String path) {
        this.page = page;
        this.items = items;
        this.path = path;
    }
}
