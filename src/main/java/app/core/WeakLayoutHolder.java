/*
 * Holds a StaticLayout only weakly, so it can be collected; get() may return null.
 */
package app.core;

import android.text.StaticLayout;

import java.lang.ref.WeakReference;

/**
 * 弱引用的静态布局持有者
 */
public final class WeakLayoutHolder {
    public final WeakReference ref;

    public WeakLayoutHolder(StaticLayout layout) {
        ref = new WeakReference(layout);
    }
}
