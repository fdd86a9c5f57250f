package app.core;

import android.content.Context;

/**
 * What the biometric availability check runs with: the app context.
 */
public final class BiometricContext {
    public final Context context;

    public BiometricContext(Context context) {
        this.context = context;
    }
}
