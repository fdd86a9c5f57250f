package com.rennenia.editor.v2.view.menu;

/**
 * The groups of the editor's menu: TOP holds the entries shown on the toolbar, the others the
 * entries of each drawer section.
 */
public enum MenuGroup {
    TOP,
    FILE,
    EDIT,
    FIND,
    VIEW,
    OTHER
}
