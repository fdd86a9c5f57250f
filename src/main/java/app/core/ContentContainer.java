package app.core;

import android.view.ViewGroup;

/** A content view group that offers focus to its children once shown (TaskRunnable kind 19). */
public class ContentContainer {
    public ViewGroup container;

    public ContentContainer(ViewGroup container) {
        this.container = container;
    }
}
