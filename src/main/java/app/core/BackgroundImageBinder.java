package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/**
 * Binds a loaded cover bitmap to the expanded Cast controller's background (MultiCallbackHandler
 * kind 13): the image view, the loading view hidden once it is shown, and the controller screen.
 */
public final class BackgroundImageBinder {
    /**
     * The expanded controller screen the views belong to: its background image, the blurred copy
     * shown behind an ad (GONE until it is set) and the ad's click-through address.
     */
    public static final class Owner {
        public final Activity activity;
        public final ImageView backgroundImageView;
        public final ImageView blurredBackgroundView;
        public String clickThroughUrl;

        public Owner(Activity activity, ImageView backgroundImageView, ImageView blurredBackgroundView) {
            this.activity = activity;
            this.backgroundImageView = backgroundImageView;
            this.blurredBackgroundView = blurredBackgroundView;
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
