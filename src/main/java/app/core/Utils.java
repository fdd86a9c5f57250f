package app.core;

import android.view.View;

/** View binding's lookup: a view under root by id, or null. */
public final class Utils {
    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }
}
