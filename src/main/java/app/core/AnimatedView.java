package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that runs frame animations (zoom, fling) and takes touch gestures.
 */
public class AnimatedView extends View {
    public final ZoomableState zoomable = new ZoomableState();

    {
        zoomable.engine.view = this;
    }

    public AnimatedView(Context context) {
        super(context);
    }

    public AnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
