/*
 * Single-method callback that hands a View to the listener.
 */
package app.core;

import android.view.View;

public interface ViewCallback {
    void onViewReady(View view);
}
