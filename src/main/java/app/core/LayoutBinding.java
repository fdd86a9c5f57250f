package app.core;

import android.view.View;

/** A view binding: the root view of its layout. */
public interface LayoutBinding {
    View getRoot();
}
