package app.core;

import android.webkit.SslErrorHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer to a page's certificate error, as a dialog button: kind 0 goes on loading the page,
 * any other kind stops it.
 */
public final class SslErrorAction implements Function1 {
    public final SslErrorHandler handler;
    public final int kind;

    public SslErrorAction(SslErrorHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object dialog) {
        if (kind == 0) {
            handler.proceed();
        } else {
            handler.cancel();
        }
        return Unit.INSTANCE;
    }
}
