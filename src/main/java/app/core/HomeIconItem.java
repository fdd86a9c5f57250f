package app.core;

/**
 * One tile of the home page and the tools page: the path or tool name it opens, its icon and
 * label, and the key it is saved under in "key_home_func_sort".
 */
public final class HomeIconItem {
    public final String path;
    public final int iconRes;
    public final int nameRes;
    public final String key;
    public BadgeState badge;

    public HomeIconItem(String path, int iconRes, int nameRes, String key) {
        this.path = path;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.key = key;
    }
}
