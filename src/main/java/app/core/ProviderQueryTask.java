/*
 * Callable that loads a font synchronously through FontRequestLoader using the stored authority,
 * context and retry limit; mMode picks how the argument is read.
 */
package app.core;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ProviderQueryTask implements Callable {
    public final Object mArgument;
    public final String mAuthority;
    public final int mMaxRetry;
    public final int mMode;
    public final Context mWeakContext;

    public ProviderQueryTask(String str, Context context, Object obj, int i, int i2) {
        this.mMode = i2;
        this.mAuthority = str;
        this.mWeakContext = context;
        this.mArgument = obj;
        this.mMaxRetry = i;
    }

    @Override
    public final Object call() {
        switch (this.mMode) {
            case 0:
                // Mode 0 expects a single FontRequest and wraps it in a one-element list; a null
                // argument throws NullPointerException out of call.
                List singletonList = Collections.singletonList(Objects.requireNonNull((FontRequest) this.mArgument));
                Context context = this.mWeakContext;
                return FontRequestLoader.getFontSync(this.mAuthority, context, singletonList, this.mMaxRetry);
            // Any other mode expects an ArrayList of requests and turns any throwable, including a
            // failed cast, into a FontResult built with -3.
            default:
                Object obj;
                try {
                    obj = FontRequestLoader.getFontSync(this.mAuthority, this.mWeakContext, (ArrayList) this.mArgument, this.mMaxRetry);
                } catch (Throwable th) {
                    obj = new FontResult(-3);
                }
                return obj;
        }
    }
}
