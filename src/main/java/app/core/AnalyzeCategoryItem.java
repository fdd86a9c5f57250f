package app.core;

/**
 * One category row of the storage analyzer (large files, duplicates, apps ...): its analysis
 * type, title, the group it is listed under, its icon, and whether it is the premium one.
 */
public final class AnalyzeCategoryItem {
    public final int type;
    public final String title;
    public final int group;
    public final int iconRes;
    public final boolean premium;
    public boolean loading = true;
    public Object result;

    public AnalyzeCategoryItem(int type, String title, int group, int iconRes, boolean premium) {
        this.type = type;
        this.title = title;
        this.group = group;
        this.iconRes = iconRes;
        this.premium = premium;
    }
}
