package app.core;

// The file-list order of a folder's view settings
public final class SortOrders {

    private SortOrders() {
    }

    public static FileComparator from(FolderViewSettings settings) {
        return FileComparator.create(settings.sortType, settings.sortOrder == 0 ? 1 : -1);
    }
}
