package app.core;

import android.view.View;

public final class ViewExtensions {
    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
