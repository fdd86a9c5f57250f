package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Loads icons off the main thread into image views, showing a placeholder meanwhile. */
public final class IconLoader {
    private static final IconLoader INSTANCE = new IconLoader();

    public static IconLoader getInstance() {
        return INSTANCE;
    }

    public void display(final ImageView view, Drawable placeholder, final ApkIconRequest request) {
        view.setImageDrawable(placeholder);
        view.setTag(request.path);
        AppExecutors.execute(() -> {
            final Drawable icon = request.load(view.getContext());
            if (icon != null) {
                AppExecutors.post(() -> {
                    // The view may show another row by now.
                    if (request.path.equals(view.getTag())) {
                        view.setImageDrawable(icon);
                    }
                });
            }
        });
    }
}
