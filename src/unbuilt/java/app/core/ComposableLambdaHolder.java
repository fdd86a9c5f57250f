/*
 * Builds one composable lambda instance through ComposableLambdaKt during class initialization.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final int $stable = 0;

    static {
        jw2 composableLambdaInstance = (jw2) ComposableLambdaKt.composableLambdaInstance(1358229378, false, vz0.a);
    }
}
