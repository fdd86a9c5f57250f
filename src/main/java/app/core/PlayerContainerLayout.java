package app.core;

import android.content.Context;
import android.widget.FrameLayout;

// The music page's root: a plain container that knows the page (which reports where its cover is shown)
public final class PlayerContainerLayout extends FrameLayout {

    public final PlayerActivityCallbacks callbacks;

    public PlayerContainerLayout(Context context, PlayerActivityCallbacks callbacks) {
        super(context);
        this.callbacks = callbacks;
    }
}
