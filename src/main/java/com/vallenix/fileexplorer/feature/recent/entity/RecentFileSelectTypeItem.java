package com.vallenix.fileexplorer.feature.recent.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * One choice of the recent-files filters: a file type, or an app whose files are shown (key is
 * then its package name), with its label, icon and whether it is chosen.
 */
public class RecentFileSelectTypeItem implements Serializable {
    public final String key;
    public final String name;
    public final transient Drawable icon;
    public boolean isChecked;

    public RecentFileSelectTypeItem(String key, String name, Drawable icon, boolean isChecked) {
        this.key = key;
        this.name = name;
        this.icon = icon;
        this.isChecked = isChecked;
    }
}
