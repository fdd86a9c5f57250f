package com.vallenix.fileexplorer.feature.recent.entity;

import java.util.ArrayList;

/**
 * A group of the APK source dialog: its title and the apps (RecentFileSelectTypeItem) in it.
 */
public class RecentApkSelectGroup {
    public String name;
    public ArrayList children;
    public int count;
}
