/*
 * Holds one app resolved through a ResolveInfo, with its display data, and orders entries by label
 * using locale-aware collation; equal labels fall back to comparing package names.
 */
package app.core;

import android.content.pm.ResolveInfo;

import java.text.Collator;

public final class AppEntry implements Comparable {
    /**
     * Each entry gets its own collator for the default locale, and compareTo uses the receiver's
     * collator; for example, two entries both labelled "Notes" are ordered by packageName.
     */
    public final Collator collator = Collator.getInstance();
    public boolean selected;
    public String label;
    public String className;
    public long lastUsed;
    public final ResolveInfo resolveInfo;
    public String packageName;
    public String sortKey;
    public int priority;

    public AppEntry(ResolveInfo info) {
        this.resolveInfo = info;
    }

    @Override
    public final int compareTo(Object obj) {
        AppEntry appEntry = (AppEntry) obj;
        int labelCompare = this.collator.compare(this.label, appEntry.label);
        return labelCompare == 0 ? this.collator.compare(this.packageName, appEntry.packageName) : labelCompare;
    }

}
