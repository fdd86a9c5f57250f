package com.vallenix.fileexplorer.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page built from the layout that getLayoutId names, inflated for container and added to it when
 * addView is set.
 */
public abstract class BasePage {

    public final Context context;
    public final View view;

    public BasePage(Context context, ViewGroup container, boolean addView) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        if (addView) {
            container.addView(this.view);
        }
    }

    public abstract int getLayoutId();
}
