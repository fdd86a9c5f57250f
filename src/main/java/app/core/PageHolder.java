package app.core;

import android.view.View;

/**
 * A page of a view that switches between pages by key: its view.
 */
public final class PageHolder {
    public final View view;

    public PageHolder(View view) {
        this.view = view;
    }
}
