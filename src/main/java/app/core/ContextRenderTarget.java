package app.core;

import android.content.Context;

/** A render target bound to an application context; kind selects the target's use. */
public final class ContextRenderTarget implements RenderTarget {
    public final Context context;
    public final int kind;

    public ContextRenderTarget(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
