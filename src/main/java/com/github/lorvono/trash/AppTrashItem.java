package com.github.lorvono.trash;

/** App junk: a named item of one app (cache, logs ...) with an optional warning shown before cleaning. */
public class AppTrashItem extends TrashItem {
    public String itemName;
    public String alertInfo;
}
