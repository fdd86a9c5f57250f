package com.vallenix.fileexplorer.feature.image;

/**
 * A choice dialog over image options: the option picked in the dialog is applied when it is confirmed.
 */
public abstract class ImageOptionSelector {
    public Object[] options;
    public int selectedIndex;

    public abstract void applyOption(Object option);
}
