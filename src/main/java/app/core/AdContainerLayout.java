package app.core;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame an ad overlay adds its placeholder view to. */
public class AdContainerLayout extends FrameLayout {
    public AdContainerLayout(Context context) {
        super(context);
    }
}
