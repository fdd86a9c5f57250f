package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/**
 * Binds a loaded cover bitmap to the expanded Cast controller's background (MultiCallbackHandler
 * kind 13): the image view, the loading view hidden once it is shown, and the controller screen.
 */
public final class BackgroundImageBinder {
    /** The screen the views belong to. */
    public static final class Owner {
        public final Activity activity;

        public Owner(Activity activity) {
            this.activity = activity;
        }
    }

    public final Owner owner;
    public final ImageView imageView;
    public final View loadingView;

    public BackgroundImageBinder(Owner owner, ImageView imageView, View loadingView) {
        this.owner = owner;
        this.imageView = imageView;
        this.loadingView = loadingView;
    }
}
