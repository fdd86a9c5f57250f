package app.core;

/**
 * One category row of the storage analyzer (large files, duplicates, apps ...): its analysis
 * type, name, the group it is listed under, its icon, and whether it is the premium one.
 */
public final class AnalyzeCategoryItem {
    public final int type;
    public final String name;
    public final int group;
    public final int iconRes;
    public final boolean premium;
    public boolean loading = true;
    public Object result;

    public AnalyzeCategoryItem(int type, String name, int group, int iconRes, boolean premium) {
        this.type = type;
        this.name = name;
        this.group = group;
        this.iconRes = iconRes;
        this.premium = premium;
    }
}
