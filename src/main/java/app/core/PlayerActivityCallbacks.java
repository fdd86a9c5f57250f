package app.core;

import android.graphics.Rect;

// A viewer screen that reports where its content is shown (window coordinates)
public interface PlayerActivityCallbacks {
    Rect getContentVisibleRect();
}
