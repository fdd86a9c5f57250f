/*
 * Declares lookups of a module's remote and local version numbers for a context.
 */
package app.core;

import android.content.Context;

public interface ModuleVersionProvider {
    int getRemoteVersion(Context context, String str, boolean z);

    int getLocalVersion(Context context, String str);
}
