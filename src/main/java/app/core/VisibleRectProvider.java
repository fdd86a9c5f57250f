package app.core;

import android.graphics.Rect;

// A screen that can tell which part of it currently shows its content
public interface VisibleRectProvider {
    Rect getVisibleRect();
}
