/*
 * Passes window insets to an InsetsListener and returns its result. Below API 30 it first applies
 * the insets to the stored view. If they equal the last insets seen, it returns the handler's
 * result at once, skipping the lastInsets update and the requestApplyInsets call that follow for
 * new insets.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public WindowInsetsCompat lastInsets = null;
    public final InsetsListener insetsHandler;
    public final View view;

    public WindowInsetsListener(View view, InsetsListener insetsListener) {
        this.view = view;
        this.insetsHandler = insetsListener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(insets, view);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 30) {
            // Uses the stored view, while the handler and requestApplyInsets get the view the
            // insets were dispatched to.
            ViewInsets.applyInsets(insets, this.view);
            if (compat.equals(this.lastInsets)) {
                return this.insetsHandler.onApplyWindowInsets(view, compat).toWindowInsets();
            }
        }
        this.lastInsets = compat;
        WindowInsetsCompat onApplyWindowInsets = this.insetsHandler.onApplyWindowInsets(view, compat);
        if (sdkInt >= 30) {
            return onApplyWindowInsets.toWindowInsets();
        }
        WeakHashMap weakHashMap = iv7.a;
        ViewLayoutHelper.requestApplyInsets(view);
        return onApplyWindowInsets.toWindowInsets();
    }
}
