package app.core;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/** Lazy values by index: 4 the main thread's handler. */
public final class IndexedLazyInit implements Function0<Object> {
    public final int index;

    public IndexedLazyInit(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
